package com.bravevan.photo.cutpaste.utils;

import java.net.URL;
import java.util.Scanner;

public class WebRequest
{
	// url of the app ad list; defaults to the stand-in ad server (stubs/adserver)
	public static String C1599f()
	{
		return System.getProperty("app.ads.url", "http://127.0.0.1:8000/app_list.json");
	}

	// Returns the body of a GET (method 1), or "" when the request fails.
	public String makeWebServiceCall(String url, int method)
	{
		// an http url opens an HttpURLConnection; closing the Scanner closes its stream
		try (Scanner body = new Scanner(new URL(url).openStream(), "UTF-8"))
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
