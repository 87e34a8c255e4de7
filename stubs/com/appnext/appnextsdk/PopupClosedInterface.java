// Stand-in for the Appnext SDK: told when the bubble closes.
package com.appnext.appnextsdk;

public interface PopupClosedInterface {
	void popupClosed();
}
