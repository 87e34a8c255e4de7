/*
 * Counts interstitial requests and starts InterstitialActivity on multiples of
 * interstitial_frequency, or whenever a backup network is set; otherwise it calls showcrashscreen
 * directly. init sets the AdMob unit id and builds the single AdRequest that every loadAdmob call
 * reuses.
 */
package com.garridex.interstitialads;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdRequest;
import com.garridex.motocrazy3d.UnityPlayerNativeActivity;

public class ShowInterstitialAd {
	private static AdRequest adRequest;
	public static void show(Activity activity) {
		com.garridex.setup.Constants.interstitial_counter++;
		if(com.garridex.setup.Constants.interstitial_counter % com.garridex.setup.Constants.interstitial_frequency==0){
			Intent myIntent = new Intent(activity, InterstitialActivity.class);
			activity.startActivity(myIntent);
		}
		else{
			// Off-cycle calls still open the activity when a backup is set, and that activity then
			// shows the backup network.
			if(!com.garridex.setup.Constants.interstitial_frequency_backup.equals("")){
				Intent myIntent = new Intent(activity, InterstitialActivity.class);
				activity.startActivity(myIntent);
			}
			else{
				UnityPlayerNativeActivity.showcrashscreen();
			}
		}
	}
	
	public static void init(Activity activity){
		UnityPlayerNativeActivity.admobInterstitial.setAdUnitId(com.garridex.setup.Constants.admobUnit);
		adRequest = new AdRequest.Builder().build();
		loadAdmob();
	}
	
    public static void loadAdmob(){
		UnityPlayerNativeActivity.admobInterstitial.loadAd(adRequest);
    }
	
}
