// Stand-in for AdMob (Google Mobile Ads, which can't be had here): told when an interstitial closes.
package com.google.android.gms.ads;

public abstract class AdListener {
	/**
	 * Only onAdClosed here; the real AdListener has more callbacks.
	 */
	public void onAdClosed() {
	}
}
