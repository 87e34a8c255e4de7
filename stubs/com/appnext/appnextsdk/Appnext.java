// Stand-in for the Appnext SDK (an ad network that can't be had here): the ad loads once an app id is set,
// and showing the bubble logs it and reports it closed.
package com.appnext.appnextsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Appnext {
	private String appId = "";
	private PopupClosedInterface popupClosed;
	private OnAdLoadInterface adLoad;
	private NoAdsInterface noAds;

	public Appnext(Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if(appId.equals("")) {
					noAds.noAds();
				}
				else {
					adLoad.adLoaded();
				}
			}
		});
	}

	public void setAppID(String appId) {
		this.appId = appId;
	}

	public void setPopupClosedCallback(PopupClosedInterface popupClosed) {
		this.popupClosed = popupClosed;
	}

	public void setAdLoadInterface(OnAdLoadInterface adLoad) {
		this.adLoad = adLoad;
	}

	public void setNoAdsInterface(NoAdsInterface noAds) {
		this.noAds = noAds;
	}

	public void showBubble() {
		Log.i("Appnext", "bubble shown");
		popupClosed.popupClosed();
	}
}
