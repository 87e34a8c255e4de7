// Stand-in for the Appnext SDK: told when there is no ad to show.
package com.appnext.appnextsdk;

public interface NoAdsInterface {
	void noAds();
}
