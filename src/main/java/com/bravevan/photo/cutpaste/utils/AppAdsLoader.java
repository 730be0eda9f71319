/*
 * Downloads the app ad list on a background thread and stores its array in the static
 * AppUtil.apps. It then asks the ImageLoader to fetch each entry's icon ahead of display. The
 * response must parse as a JSON object whose success field equals 1; otherwise AppUtil.apps is
 * left unchanged. No result is returned, and onPostExecute does nothing.
 */
package com.bravevan.photo.cutpaste.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import org.json.JSONException;
import org.json.JSONObject;

public class AppAdsLoader extends AsyncTask<String, String, String>
{
	WebRequest webRequest = new WebRequest();
	Activity activity;
	
	// url to get the app ad list
	private static String url_all_Ads;
	ImageLoader imageLoader;
	
	public AppAdsLoader(Activity activity)
	{
		
		url_all_Ads = WebRequest.getAppAdsUrl();
		imageLoader = ImageLoader.getInstance();
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	
	}

	/**
	 * Fetches the app ad list from the url and preloads the app icons
	 * */
	@Override
	protected String doInBackground(String... args) 
	{
		// getting JSON string from URL
		String json = webRequest.makeWebServiceCall(url_all_Ads, 1);
		// A parse failure leaves jsonObj null, so success stays 0 and the list is skipped.
		JSONObject jsonObj = null;
		
		try {
			
			jsonObj = new JSONObject(json);
		} 
		catch (JSONException e1)
		{
			e1.printStackTrace();
		}
		
		try 
		{
			int success = 0;
			if(jsonObj != null)
			{
				// Checking for SUCCESS TAG
				success = jsonObj.getInt(AppUtil.TAG_SUCCESS);
			}

			if (success == 1) 
			{
				// Getting Array of apps
				AppUtil.apps = jsonObj.getJSONArray(AppUtil.TAG_ALL);
				
				JSONObject ad;
				
				String image_url;
				
				for (int i = 0; i < AppUtil.apps.length(); i++) 
				{

					ad = AppUtil.apps.getJSONObject(i);
					
					image_url = ad.getString("icon_url");
				
					// The empty listener ignores the loaded bitmap; the call only starts the
					// fetch.
					imageLoader.loadImage(image_url, new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) 
						{
						}
					});
				}
			}
			
		} 
		catch (JSONException | NullPointerException e) 
		{
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		
	}
}
