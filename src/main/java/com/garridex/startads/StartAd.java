/*
 * Stores the activity and the start_ad_* config values in StartAdInfo, starts the image downloads,
 * and opens either the network interstitial or the house ad screen. init must run before any show
 * method, because those read activity and StartAdInfo. An automatic show needs both start_ad_show
 * and start_ad_auto_show equal to 1. The manual path acts at most once.
 */
package com.garridex.startads;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

public class StartAd 
{
	private static Activity activity;
	
	public static void init(Activity activityIn, JSONObject jObject)
	{
		activity = activityIn;
		// Any missing key or non-numeric flag aborts the rest of init, so no download or automatic
		// show happens.
		try
		{
			StartAdInfo.start_ad_autoshow = Integer.parseInt(jObject.getString("start_ad_auto_show"));
			StartAdInfo.url = jObject.getString("start_ad_url");
			
			String start_ad = jObject.getString("start_ad_image");
			StartAdInfo.package_name = jObject.getString("start_ad_package");
			
			StartAdInfo.fallback = jObject.getString("start_ad");
			StartAdInfo.fallback_show = Integer.parseInt(jObject.getString("start_ad_show"));
			
			if(!start_ad.equals(""))
			{
				new DownloadImage(activityIn,true).execute(start_ad);
			}
			
			// When start_ad_url is set, a DownloadImage task runs in place of the immediate
			// interstitial check.
			if(!StartAdInfo.url.equals(""))
			{
				new DownloadImage(activityIn).execute(start_ad);
			}
			else
			{
				showStartInterstitial();
			}
		}
		catch(Exception e)
		{
			
		}
	}
	
	public static void showStartInterstitial()
	{
		if(StartAdInfo.fallback_show == 1 && StartAdInfo.start_ad_autoshow == 1)
		{
			openInterstitialActivity();
		}
	}
	
	public static void showStartInterstitialManual()
	{
		// The flag is set before showing, so a later call does nothing even if neither branch
		// opened a screen.
		if(!StartAdInfo.start_ad_shown_manually)
		{
			StartAdInfo.start_ad_shown_manually = true;
			if(StartAdInfo.fallback_show == 1)
			{
				openInterstitialActivity();	
			}
			else
			{
				if(StartAdInfo.image != null)
				{
					openHouseActivity();	
				}
			}
		}
	}
	
	public static void openHouseActivity()
	{
		// The house ad opens only when DownloadImage.isInstalled reports false.
		if(!DownloadImage.isInstalled(activity))
		{
			Intent myIntent = new Intent(activity, StartAdActivity.class);
			activity.startActivity(myIntent);
		}
	}
	
	public static void openInterstitialActivity()
	{
		Intent myIntent = new Intent(activity, StartInterstitialActivity.class);
		activity.startActivity(myIntent);
	}
	
	
}
