/*
 * Shows a MobileCore interstitial on ExitAd.activity when one is ready, and quits once its close
 * is confirmed. If none is ready, or showing it throws, it quits at once.
 */
package com.garridex.exitads;

import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;

class ExitAdMobileCoreRunnable implements Runnable {
	public void run(){
	    try{
	    	if(MobileCore.isInterstitialReady()){
	    		MobileCore.showInterstitial(ExitAd.activity, new CallbackResponse() {
	    			@Override
	    			public void onConfirmation(CallbackResponse.TYPE type) {
	    				ExitAd.QuitApp();
	    			}
	    		});
	           }
	           else{
	              ExitAd.QuitApp();
	           }
	    	}
	    catch(Exception e){
			   ExitAd.QuitApp();
	    }
    }
}
