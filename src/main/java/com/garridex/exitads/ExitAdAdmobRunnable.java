/*
 * Runs on the UI thread through ExitAd.showAdmob and shows the shared AdMob interstitial as the
 * exit ad. It finishes ExitAd.activity and exits the process when the ad closes, when no ad is
 * loaded, or when any exception is thrown.
 */
package com.garridex.exitads;

import com.google.android.gms.ads.AdListener;
import com.garridex.motocrazy3d.UnityPlayerNativeActivity;

class ExitAdAdmobRunnable implements Runnable {
	public void run(){
	    try{
	    	if(UnityPlayerNativeActivity.admobInterstitial.isLoaded()){
	    		UnityPlayerNativeActivity.admobInterstitial.setAdListener(new AdListener() {
	    			@Override
	    			public void onAdClosed() {
	    				ExitAd.activity.finish();
	    				System.exit(0);
	    			}
	    		});
	    		UnityPlayerNativeActivity.admobInterstitial.show();
	           }
	           else{
	              ExitAd.activity.finish();
		          System.exit(0);
	           }
	    	}
	    catch(Exception e){
			   ExitAd.activity.finish();
		       System.exit(0);
	    }
    }
}
