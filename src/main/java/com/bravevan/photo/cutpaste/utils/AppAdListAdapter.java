/*
 * Shows a JSON array of app entries as list rows. Each row gets the entry's app_name and p_name
 * text, and the shared ImageLoader loads its icon_url image into the row. The button shows a rate
 * icon when the package text matches this app's own package name, and a download icon otherwise.
 * Row views are inflated once and then reused through a ViewHolder kept as the view tag, so later
 * calls only refill the fields.
 */
package com.bravevan.photo.cutpaste.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravevan.photo.cutpaste.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppAdListAdapter extends BaseAdapter
{
	
    private LayoutInflater l_Inflater;
    Context context;
	/**
	 * Holds the entry last read by getView; it is shared across calls, not reset for each row.
	 */
	JSONObject app = null;
	JSONArray apps;
	ImageLoader imageLoader = ImageLoader.getInstance();

	public AppAdListAdapter(Context context, JSONArray results)
    {
        apps = results;
        l_Inflater = LayoutInflater.from(context);
        this.context = context;
    }
	
	@Override
    public int getCount()
    {
        // The row count follows the array length, so apps must not be null.
        return apps.length();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) 
    {
        final ViewHolder holder;
        // A null convertView means there is no recycled row to reuse, so a new row is inflated and
        // its child views are looked up once.
        if (convertView == null) 
        {
            convertView = l_Inflater.inflate(R.layout.app_ad_list_item, null);
            holder = new ViewHolder();
            
            holder.txt_Name = convertView.findViewById(R.id.txtAdAppTitle);
            holder.txt_pcge = convertView.findViewById(R.id.txtAdAppPackage);
            holder.imageV = convertView.findViewById(R.id.imgAdAppLogo);
            holder.btnInstall = convertView.findViewById(R.id.btnAdAppInstall);
            
            convertView.setTag(holder);
        } 
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        
        try 
		{
			app = apps.getJSONObject(position);

		}
		catch (JSONException e2) 
		{
			e2.printStackTrace();
		}
        
		// Each key is read in its own try block, so a missing key leaves only that view unchanged;
		// on a reused row, that view keeps the previous entry's text.
		try 
		{
			
			holder.txt_Name.setText(app.getString("app_name"));
		} 
		catch (JSONException e) {
			e.printStackTrace();
		}
		
		try 
		{
			
			holder.txt_pcge.setText(app.getString("p_name"));
		} 
		catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		String image_url = null;
		try 
		{
			
			image_url = app.getString("icon_url");
		} 
		catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		// The package is read back from the TextView, so it is the text just set, or the recycled
		// row's old text if p_name was missing.
		String pcge = holder.txt_pcge.getText().toString();
		
		// The current app gets a rate icon, other apps a download icon
		if(pcge.equals(context.getPackageName()))
		{
			holder.btnInstall.setImageResource(R.drawable.ic_star_rate);
		}
		else
		{
			holder.btnInstall.setImageResource(R.drawable.ic_download);
		}
		
       // image_url stays null when icon_url is missing, and that null is passed to the loader.
       imageLoader.displayImage(image_url, holder.imageV);
       

		
        return convertView;
    }

    /**
     * Caches a row's child views so findViewById runs only when the row is first inflated.
     */
    class ViewHolder
    {
        TextView txt_Name;
        TextView txt_pcge;
        ImageView imageV;
        ImageView btnInstall;
    }

}
