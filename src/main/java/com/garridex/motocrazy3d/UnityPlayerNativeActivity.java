/*
 * Game activity that, on creation, stores itself in a static field for code that has no context of
 * its own. It then creates the AdMob interstitial, sets up MobileCore and AdBuddiz with their
 * network ids, and starts the Server task.
 */
package com.garridex.motocrazy3d;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mobilcore.MobileCore;
import com.garridex.setup.Constants;
import com.garridex.setup.NetworkId;
import com.garridex.setup.Server;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerNativeActivity extends Activity {
	public static Activity activity;
	public static InterstitialAd admobInterstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned before the SDK and Server calls so that static callers such as showStickeez
		// always find an activity.
		activity = this;
		admobInterstitial = new InterstitialAd(this);
		MobileCore.init(this, NetworkId.mobilecore, MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNITS.STICKEEZ);
		AdBuddiz.setPublisherKey(NetworkId.adbuddiz);
		AdBuddiz.cacheAds(this);
		new Server(this, this, "", "").execute();
	}

	public static void showcrashscreen() {
		UnityPlayer.UnitySendMessage("GameManager", "ShowCrashScreen", "");
	}

	public static void showStickeez() {
		// Only the value 1 shows a stickee; any other value leaves it hidden.
		if(Constants.show_stickeez == 1) {
			MobileCore.showStickee(activity);
		}
	}
}
