/*
 * Holds app-wide constants, static fields shared between classes (such as the ad list), and a
 * network availability check.
 */
package com.bravevan.photo.cutpaste.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONArray;

public class AppUtil 
{
	
	public static final String MORE_APP_LINK = "https://play.google.com/store/apps/developer?id=Sample Developer";
	
	/**
	 * Returns true only when the ConnectivityManager reports an active network that is connected;
	 * with no active network, it returns false.
	 */
	public static boolean isNetworkAvailable(Activity activity) 
	{
		
		ConnectivityManager cm = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		return activeNetwork != null
				&& activeNetwork.isConnected();
	}
	
	public static String bitUrlPath="";
	public static Bitmap bitGet =null;
	
	
	// JSON Node names
	public static final String TAG_ALL = "app_list";
	public static final String TAG_SUCCESS = "success";
	/**
	 * AppAdsLoader fills this after a successful load; it stays null until then, or if loading
	 * fails.
	 */
	public static JSONArray apps = null;
	
	
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
}
