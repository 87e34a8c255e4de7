// An example run: serves stubs/config (or -Dconfig.dir) with the config server replacement on 127.0.0.1:8734,
// starts the game's activity under Robolectric and does the game's part: the manual start ad, a few rounds and the exit.
// Robolectric opens what they start, as Android would; the run ends when the game quits.
package com.garridex.motocrazy3d;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garridex.exitads.ExitAd;
import com.garridex.interstitialads.ShowInterstitialAd;
import com.garridex.setup.Constants;
import com.garridex.startads.StartAd;

import configserver.ConfigServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class GameExample {
	/**
	 * Holds AsyncTask work until runAll, so each game step drains it at a known point.
	 */
	private final PausedExecutorService background = new PausedExecutorService();

	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		ConfigServer.start(new File(System.getProperty("config.dir", "stubs/config")), 8734);
		// Set before the activity is built, so its startup already uses the local server.
		Constants.config_url = "http://127.0.0.1:8734/app.php";
		ShadowPausedAsyncTask.overrideExecutor(background);
		Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup();
		openStarted();
		System.out.println("game: manual start ad");
		StartAd.showStartInterstitialManual();
		openStarted();
		for(int round = 1; round <= 3; round++) {
			System.out.println("game: round " + round + " over");
			ShowInterstitialAd.show(UnityPlayerNativeActivity.activity);
			openStarted();
		}
		System.out.println("game: exit");
		ExitAd.show();
		openStarted();
	}

	/**
	 * Runs background work and the main looper until both are quiet, then creates every activity
	 * the game started.
	 */
	private void openStarted() throws Exception {
		// Results posted to the main looper can queue more background work, such as an image
		// download, so repeat until a pass runs nothing.
		while(background.runAll() > 0) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		Intent intent;
		// An opened activity may start another, so read until none is left.
		while((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			System.out.println("opened: " + intent.getComponent().getClassName());
			Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Activity.class), intent).setup();
		}
	}
}
