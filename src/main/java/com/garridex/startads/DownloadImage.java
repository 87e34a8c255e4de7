/*
 * Background task that downloads and decodes the image at the first URL given, then stores it on
 * the main thread in StartAdInfo.image. Unless built store-only, the result also picks the start
 * ad: no image falls back to the network start interstitial, and an image with autoshow 1 opens
 * the house ad.
 */
package com.garridex.startads;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

public class DownloadImage extends AsyncTask<String, Void, Bitmap> 
{
	private boolean storeOnly;
	
	/**
	 * The activity is taken but not kept, so the task holds no reference to it.
	 */
	public DownloadImage(Activity activity)
	{
		this(activity, false);
	}
	
	public DownloadImage(Activity activity, boolean storeOnly)
	{
		this.storeOnly = storeOnly;
	}

	@Override
	protected Bitmap doInBackground(String... urls) 
	{
		// A bad URL, a network error or a 404 throws here and yields null; an undecodable stream
		// also returns null.
		try(InputStream content = new URL(urls[0]).openStream())
		{
			return BitmapFactory.decodeStream(content);
		}
		catch(Exception e)
		{
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap result) 
	{
		// A failed download leaves any image stored earlier in place.
		if(result != null)
		{
			StartAdInfo.image = result;
		}
		if(!storeOnly)
		{
			if(result == null)
			{
				StartAd.showStartInterstitial();
			}
			else if(StartAdInfo.start_ad_autoshow == 1)
			{
				StartAd.openHouseActivity();
			}
		}
	}
	
	/**
	 * The package info lookup throws when StartAdInfo.package_name is not installed, and that
	 * throw is read as false.
	 */
	public static boolean isInstalled(Activity activity)
	{
		try
		{
			activity.getPackageManager().getPackageInfo(StartAdInfo.package_name, 0);
			return true;
		}
		catch(Exception e)
		{
			return false;
		}
	}
}
