// Stand-in for AdMob (Google Mobile Ads, which can't be had here): an interstitial is loaded once its unit is set
// and loadAd is called; showing it logs it, uses it up and reports it closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId = "";
	private boolean loaded;
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		loaded = !adUnitId.equals("");
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Reports closed at once; real AdMob waits for the user.
	 */
	public void show() {
		Log.i("AdMob", "interstitial " + adUnitId + " shown");
		loaded = false;
		listener.onAdClosed();
	}
}
