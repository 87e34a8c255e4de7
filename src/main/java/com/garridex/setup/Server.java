/*
 * Fetches a JSON config from Constants.config_url on a background thread, then on the UI thread
 * copies its fields into Constants and starts the ad modules. The constructor must run first to
 * capture the version and package name, then execute() drives doInBackground and onPostExecute.
 * Each optional field is read in its own try, so a missing key leaves that Constants default in
 * place. A missing or non-numeric "version" skips everything after it. If the server version
 * exceeds the installed one, a dialog links to this package's store page.
 */
package com.garridex.setup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.OnReadyListener;
import com.garridex.exitads.ExitAd;
import com.garridex.interstitialads.ShowInterstitialAd;
import com.garridex.motocrazy3d.UnityPlayerNativeActivity;
import com.garridex.startads.StartAd;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class Server extends AsyncTask<String, Void, String> 
{
	/**
	 * Installed versionName parsed as an int, or -1 when it is not a whole number.
	 */
	private int version;
	private String packageName;
	
	/**
	 * Version taken from the config and compared against version to decide on the update prompt.
	 */
	public int appVersionServer;

	Context context;
	Activity activity;
	
	public Server(Context context, Activity activity, String banner_vertical, String banner_horizontal)
	{
		//Fill all needed data from the device:	
		try
		{
		    PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		    // A versionName of "12" parses, but "1.2" throws and version becomes -1.
		    version = Integer.parseInt(pInfo.versionName);
		}
		catch(Exception e)
		{
			 Log.i("APP_VERSION_EXCEPTION", e.toString()); 	
			 version = -1;
		}
		Log.i("APP_VERSION", ""+version);
		
		packageName = context.getPackageName();
		
		this.context = context;	
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... urls) 
	{
		String data = "";

		// For example, installed version 3 builds ...?id=<package>&v=3&t=<millis>. The timestamp
		// gives each request a distinct URL.
		String url = Constants.config_url+"?id="+packageName+"&v="+version+"&t="+System.currentTimeMillis();
		
		DefaultHttpClient client = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		try
		{
			HttpResponse response = client.execute(httpGet);
			InputStream content = response.getEntity().getContent();
			
			StatusLine statusLine = response.getStatusLine();
			// A status line containing "200" counts as success and is read line by line. Any other
			// status returns "error". After an exception, data stays "".
			if(statusLine.toString().contains("200"))
			{
				BufferedReader buffer = new BufferedReader(new InputStreamReader(content));
				String s = "";
				
				while ((s = buffer.readLine()) != null)
				{
					data += s;
				}
			}
			else
			{
				data = "error";
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return data;
	}

	@Override
	public void onPostExecute(String result) 
	{
		// Both "error" and "" mean no config was received, so every Constants value keeps its
		// default.
		if(result.equals("error") || result.equals(""))
		{
			//Do nothing
		}
		else
		{
			try
			{
				JSONObject jObject = new JSONObject(result);

				appVersionServer = Integer.parseInt(jObject.getString("version"));
					
				try{ Constants.more_link = jObject.getString("more_link");}catch(Exception e){}
				try{ Constants.icon_link = jObject.getString("icon_link");}catch(Exception e){}
				try
				{ 
					Constants.exit = jObject.getString("exit_ad");
					
					// ExitAd.init runs only when exit_ad is present, because getString throws
					// before reaching it.
					ExitAd.init(activity);
				}
				catch(Exception e){}
				try{ Constants.exit_ad_url = jObject.getString("exit_ad_url");}catch(Exception e){}
				try{ Constants.show_exit_dialog = Integer.parseInt(jObject.getString("show_exit_dialog"));}catch(Exception e){}
				try{ Constants.show_stickeez = Integer.parseInt(jObject.getString("show_stickeez"));}catch(Exception e){}
				try{ Constants.hide_stickeez = jObject.getString("hide_stickeez");}catch(Exception e){}
				
				// Runs after both stickeez fields have been attempted, whether or not either key
				// existed.
				UnityPlayerNativeActivity.showStickeez();
				
				try{ Constants.admobUnit = jObject.getString("admob_unit"); }catch(Exception e){}
				try{ Constants.interstitial_backup = jObject.getString("interstitial_backup"); }catch(Exception e){}
				try 
				{ 
					Constants.interstitial = jObject.getString("interstitial_ad"); 
					
					// Like ExitAd, the interstitial module is initialised only if interstitial_ad
					// was found.
					ShowInterstitialAd.init(activity);
				}catch(Exception e){}
				try{ Constants.show_interstitial = Integer.parseInt(jObject.getString("show_interstitial")); }catch(Exception e){}
				try{ Constants.interstitial_frequency = Integer.parseInt(jObject.getString("interstitial_frequency"));}catch(Exception e){}
				try{ Constants.interstitial_frequency_backup = jObject.getString("interstitial_frequency_backup");}catch(Exception e){}
				
				try
				{
					Constants.banner = jObject.getString("banner");
					
					try{ Constants.banner_fallback = jObject.getString("banner_fallback");} catch(Exception e){}
					
					// Only for "mobilecore" is a listener registered. It shows the stickee once
					// MobileCore reports the STICKEEZ unit ready.
					if(Constants.banner.equals("mobilecore"))
					{
						MobileCore.setStickeezReadyListener(new OnReadyListener() 
						{
							@Override
							public void onReady(MobileCore.AD_UNITS adUnit) 
							{
								if(adUnit.equals(MobileCore.AD_UNITS.STICKEEZ))
								{
									MobileCore.showStickee(activity);
								}
					   		}
						});
					}
					
					
				}catch(Exception e){}
				
				// StartAd reads its own start_ad_* keys from the same JSON object.
				StartAd.init(activity,jObject);
				
				// For example, server 5 against installed 4 shows the dialog. With version -1, any
				// non-negative server version prompts.
				if(appVersionServer > version)
				{
				   showUpdateDialog();
				}
				
			}
			catch(Exception e)
			{

			}
		}
	}
	
	/**
	 * The positive button opens the store page for this package, and the negative button only
	 * dismisses the dialog.
	 */
	DialogInterface.OnClickListener updateDialogClickListener = new DialogInterface.OnClickListener() 
	{
	    @Override
	    public void onClick(DialogInterface dialog, int which) 
	    {
	        switch (which)
	        {
	        case DialogInterface.BUTTON_POSITIVE:
	        	   Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
	        	   context.startActivity(browserIntent);
	            break;

	        case DialogInterface.BUTTON_NEGATIVE:
	            break;
	        }
	    }
	};
	
	private void showUpdateDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		builder.setTitle("New update available");
		
		builder.setMessage("Please update the aplication.").setPositiveButton("Yes", updateDialogClickListener).setNegativeButton("No", updateDialogClickListener).show();
	}
}
