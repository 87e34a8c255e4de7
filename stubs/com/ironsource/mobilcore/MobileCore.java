// Stand-in for the MobileCore SDK (an ad network that can't be had here): an ad unit is ready once init names it
// with a dev hash; showing an ad logs it and reports the interstitial closed.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MobileCore {
	public enum AD_UNITS { INTERSTITIAL, STICKEEZ }

	private static List<AD_UNITS> ready = new ArrayList<AD_UNITS>();

	public static void init(Activity activity, String devHash, AD_UNITS... adUnits) {
		ready = devHash.equals("") ? new ArrayList<AD_UNITS>() : Arrays.asList(adUnits);
	}

	public static boolean isInterstitialReady() {
		return ready.contains(AD_UNITS.INTERSTITIAL);
	}

	public static void showInterstitial(Activity activity, CallbackResponse callback) {
		Log.i("MobileCore", "interstitial shown");
		callback.onConfirmation(CallbackResponse.TYPE.INTERSTITIAL_CLOSED);
	}

	public static void setStickeezReadyListener(OnReadyListener listener) {
		if(ready.contains(AD_UNITS.STICKEEZ)) {
			listener.onReady(AD_UNITS.STICKEEZ);
		}
	}

	public static void showStickee(Activity activity) {
		if(ready.contains(AD_UNITS.STICKEEZ)) {
			Log.i("MobileCore", "stickeez shown");
		}
	}
}
