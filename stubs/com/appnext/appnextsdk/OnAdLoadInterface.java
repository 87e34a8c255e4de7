// Stand-in for the Appnext SDK: told when the ad has loaded.
package com.appnext.appnextsdk;

public interface OnAdLoadInterface {
	void adLoaded();
}
