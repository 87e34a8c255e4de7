// Stand-in for the Unity engine, the host that loads these classes: a message to the game is only logged.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	/**
	 * Only logs; Unity calls the method on the named GameObject.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + "." + method + "(" + message + ")");
	}
}
