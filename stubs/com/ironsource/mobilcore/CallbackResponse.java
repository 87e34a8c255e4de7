// Stand-in for the MobileCore SDK: told when an interstitial is done.
package com.ironsource.mobilcore;

public interface CallbackResponse {
	enum TYPE { INTERSTITIAL_CLOSED }

	void onConfirmation(TYPE type);
}
