package com.bravevan.photo.cutpaste;

import android.app.ListActivity;
import android.os.Bundle;

import com.bravevan.photo.cutpaste.utils.AppAdListAdapter;
import com.bravevan.photo.cutpaste.utils.AppAdsLoader;
import com.bravevan.photo.cutpaste.utils.AppUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Starts the app: loads the app ad list when a network is there and shows it.
 */
public class MainActivity extends ListActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		getListView(); // shows the ListActivity's own list
		
		if (AppUtil.isNetworkAvailable(this))
		{
			new AppAdsLoader(this)
			{
				@Override
				protected void onPostExecute(String result)
				{
					if (AppUtil.apps != null)
					{
						setListAdapter(new AppAdListAdapter(MainActivity.this, AppUtil.apps));
					}
				}
			}.execute();
		}
	}
}
