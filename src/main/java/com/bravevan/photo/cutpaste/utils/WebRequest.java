package com.bravevan.photo.cutpaste.utils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class WebRequest
{
	// url of the app ad list; defaults to the stand-in ad server (stubs/adserver)
	public static String getAppAdsUrl()
	{
		return System.getProperty("app.ads.url", "http://127.0.0.1:8000/app_list.json");
	}

	// Returns the body of a GET (method 1), or "" when the request fails.
	public String makeWebServiceCall(String url, int method)
	{
		// closing the Scanner closes the connection's stream
		try (Scanner body = new Scanner(((HttpURLConnection) new URL(url).openConnection()).getInputStream(), "UTF-8"))
		{
			body.useDelimiter("\\A");
			return body.hasNext() ? body.next() : "";
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			return "";
		}
	}
}
