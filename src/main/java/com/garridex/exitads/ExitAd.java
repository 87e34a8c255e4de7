/*
 * Shows an exit ad from the network named by Constants.exit, or opens the ExitDialog screen when
 * Constants.show_exit_dialog is 1, and then ends the process. init must run before show or
 * QuitApp, because it stores the Activity they use and builds the Appnext instance. show
 * dispatches on the same setting.
 */
package com.garridex.exitads;

import android.app.Activity;
import android.content.Intent;

import com.appnext.appnextsdk.Appnext;
import com.appnext.appnextsdk.NoAdsInterface;
import com.appnext.appnextsdk.OnAdLoadInterface;
import com.appnext.appnextsdk.PopupClosedInterface;
import com.garridex.setup.Constants;

public class ExitAd {
/**
 * Set by show only on the direct ad path, not when the dialog is opened.
 */
public static boolean shown=false;
/**
 * Set at once for mobilecore and admob, but for appnext only after its ad loads.
 */
public static boolean ready=false;
static Activity activity;
private static Appnext appnext;

public static void init(Activity a){
	activity=a;
	//init Appnext for exit ad
	if(Constants.exit.equals("appnext")){
		appnext = new Appnext(activity);
        appnext.setAppID(com.garridex.setup.NetworkId.appnext);
        appnext.setPopupClosedCallback(new PopupClosedInterface() {
            @Override
            public void popupClosed() {
            	// Closing the Appnext popup finishes the activity and kills the process with exit
            	// code 0.
            	activity.finish();
            	System.exit(0);
            }
        });
        appnext.setAdLoadInterface(new OnAdLoadInterface() {
            @Override
            public void adLoaded() {
               ready=true;
            }
        });
        appnext.setNoAdsInterface(new NoAdsInterface() {
            @Override
            public void noAds() {
            
            }
        });
	}
	else if(Constants.exit.equals("mobilecore")){
		ready=true;
	}
	else if(Constants.exit.equals("admob")){
		ready=true;
	}
}

public static void show() {
	if(Constants.show_exit_dialog==1){
		Intent myIntent = new Intent(activity, ExitDialog.class);
		activity.startActivity(myIntent);
	}
	else{
		shown=true;
		if(Constants.exit.equals("appnext")){
			showAppnext();
		}
		else if(Constants.exit.equals("mobilecore")){
			showMobilecore();
		}
		else if(Constants.exit.equals("admob")){
			showAdmob();
		}
		else{
			activity.finish();
			System.exit(0);
		}
	}
}

public static void QuitApp(){
	activity.finish();
	System.exit(0);
}


private static void showAppnext(){
	activity.runOnUiThread(new Runnable() {
        public void run() {
        	appnext.showBubble();
        }
    });
}

private static void showMobilecore(){
	activity.runOnUiThread(new ExitAdMobileCoreRunnable());
}

private static void showAdmob(){
	activity.runOnUiThread(new ExitAdAdmobRunnable());
}

}
