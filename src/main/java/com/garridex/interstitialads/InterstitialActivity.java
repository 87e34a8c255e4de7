/*
 * Activity started by ShowInterstitialAd that picks an ad network, shows its interstitial and
 * finishes itself when the ad closes, none is available, or showing fails. On counter values that
 * are multiples of interstitial_frequency it uses Constants.interstitial; otherwise it uses a
 * non-empty interstitial_frequency_backup. showcrashscreen is called right after the ad is
 * started, not after it closes.
 */
package com.garridex.interstitialads;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.appnext.appnextsdk.Appnext;
import com.appnext.appnextsdk.NoAdsInterface;
import com.appnext.appnextsdk.OnAdLoadInterface;
import com.appnext.appnextsdk.PopupClosedInterface;
import com.google.android.gms.ads.AdListener;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.garridex.motocrazy3d.UnityPlayerNativeActivity;

public class InterstitialActivity extends Activity{
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// The counter was already incremented by ShowInterstitialAd.show, so with a frequency of 3
		// the counter values 3, 6 and 9 take this branch, while 4 and 5 fall to the backup.
		if(com.garridex.setup.Constants.interstitial_counter % com.garridex.setup.Constants.interstitial_frequency==0){
			if(com.garridex.setup.Constants.interstitial.equals("appnext")){
				showAppnext();
			}
			else if(com.garridex.setup.Constants.interstitial.equals("mobilecore")){
				showMobilecore();
			}
			else if(com.garridex.setup.Constants.interstitial.equals("admob")){
				showAdmob();
			}
			else{
				// An unknown network name closes the activity without an ad, yet showcrashscreen
				// below still runs.
				finish();
			}
			Log.i("INTERSTITIAL", com.garridex.setup.Constants.interstitial);
			UnityPlayerNativeActivity.showcrashscreen();
		}
		else{
			if(!com.garridex.setup.Constants.interstitial_frequency_backup.equals("")){
				if(com.garridex.setup.Constants.interstitial_frequency_backup.equals("appnext")){
					showAppnext();
				}
				else if(com.garridex.setup.Constants.interstitial_frequency_backup.equals("mobilecore")){
					showMobilecore();
				}
				else if(com.garridex.setup.Constants.interstitial_frequency_backup.equals("admob")){
					showAdmob();
				}
				else{
					finish();
				}
				UnityPlayerNativeActivity.showcrashscreen();
			}
			else{
				UnityPlayerNativeActivity.showcrashscreen();
				finish();
			}
		}
	}
	
	
	public void onBackPressed(){
		finish();
	}
	
	@Override
	public void onResume(){
		super.onResume();
	}
	
	@Override
	public void onPause(){
		super.onPause();
	}
	
	private void showAppnext(){
		// A fresh Appnext instance is made for each display, and it is final so the load callback
		// can call showBubble on it.
		final Appnext appnext = new Appnext(this);
        appnext.setAppID(com.garridex.setup.NetworkId.appnext);
        appnext.setPopupClosedCallback(new PopupClosedInterface() {
            @Override
            public void popupClosed() {
            	finish();
            }
        });
        appnext.setAdLoadInterface(new OnAdLoadInterface() {
            @Override
            public void adLoaded() {
               // The bubble shows as soon as the ad loads; closing it or a no-ads reply finishes
               // this activity.
               appnext.showBubble();
            }
        });
        appnext.setNoAdsInterface(new NoAdsInterface() {
            @Override
            public void noAds() {
            finish();
            }
        });
	}
	
	private void showMobilecore(){
	   try{
	   // If MobileCore has no interstitial ready, or the call throws, the activity finishes at
	   // once.
	   if (MobileCore.isInterstitialReady()) {
		   MobileCore.showInterstitial(this, new CallbackResponse() {
	           public void onConfirmation (CallbackResponse.TYPE response) {
	        	 finish();
	           }
	       });
	   }
	   else{
		   finish();
	     }
	   }
	   catch(Exception e){
		   finish();
	   }
	}
	
	private void showAdmob(){
		// Only a loaded ad is shown. When it closes, the next one is requested before finishing,
		// so later calls can find it ready.
		if(UnityPlayerNativeActivity.admobInterstitial.isLoaded()){
			UnityPlayerNativeActivity.admobInterstitial.setAdListener(new AdListener() {
				public void onAdClosed() {
			    	//loads new ad
			        ShowInterstitialAd.loadAdmob();
			        finish();
			      }
			});
	        UnityPlayerNativeActivity.admobInterstitial.show();
	    }
		else{
			if(com.garridex.setup.Constants.interstitial_backup.equals("mobilecore")){
				showMobilecore();
			}
			else{
				finish();
			}
		}
	}
	
}
