// Stand-in for the AdBuddiz SDK (an ad network that can't be had here): ready once a publisher key is set
// and ads are cached; showing an ad logs it.
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.util.Log;

public class AdBuddiz {
	private static String publisherKey = "";
	private static boolean cached;

	public static void setPublisherKey(String key) {
		publisherKey = key;
	}

	public static void cacheAds(Activity activity) {
		cached = !publisherKey.equals("");
	}

	public static boolean isReadyToShowAd(Activity activity) {
		return cached;
	}

	public static void showAd(Activity activity) {
		Log.i("AdBuddiz", "ad shown");
	}
}
