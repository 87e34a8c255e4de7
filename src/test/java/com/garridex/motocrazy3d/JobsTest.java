/*
 * Robolectric tests that run the game activity against a local config server, which each test
 * feeds from its own temporary folder, and check how the served config drives the ads. start
 * writes CONFIG with per-test overrides as the app's JSON file and launches the game. AsyncTask
 * work runs on a paused executor that startGame drains together with the main looper. Ad shows are
 * counted through log tags, and started activities are opened by hand with open. assertQuits turns
 * the app's System.exit into an exception so that a quit can be asserted.
 */
package com.garridex.motocrazy3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.garridex.exitads.ExitAd;
import com.garridex.exitads.ExitDialog;
import com.garridex.interstitialads.InterstitialActivity;
import com.garridex.interstitialads.ShowInterstitialAd;
import com.garridex.setup.Constants;
import com.garridex.startads.StartAd;
import com.garridex.startads.StartAdActivity;
import com.garridex.startads.StartAdInfo;
import com.garridex.startads.StartInterstitialActivity;
import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	/**
	 * Baseline with every key the tests use, written in lenient JSON (unquoted keys, single
	 * quotes) that org.json accepts. With version 1 no update prompt appears, and with
	 * interstitial_ad admob at frequency 1 every show call goes to AdMob.
	 */
	private static final String CONFIG = "{version:1, exit_ad:'', exit_ad_url:'', show_exit_dialog:0, show_stickeez:0,"
			+ " admob_unit:'unit', interstitial_backup:'', interstitial_ad:'admob', interstitial_frequency:1,"
			+ " interstitial_frequency_backup:'', banner:'', start_ad_auto_show:0, start_ad_url:'', start_ad_image:'',"
			+ " start_ad_package:'', start_ad:'', start_ad_show:0}";

	/**
	 * The folder starts empty, so until start writes the JSON the server answers 404 for the
	 * config.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Holds background tasks until they are drained, so each test decides when the config fetch
	 * and the image download run.
	 */
	private final PausedExecutorService background = new PausedExecutorService();
	private HttpServer server;

	@Before
	public void serve() throws Exception {
		// Port 0 lets the system pick a free port, which is read back into config_url.
		server = ConfigServer.start(folder.getRoot(), 0);
		Constants.config_url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.php";
		// Must come before the activity starts so that the tasks it launches go to the paused
		// executor.
		ShadowPausedAsyncTask.overrideExecutor(background);
		// Static fields can keep values from an earlier test, so the counter and start-ad fields
		// are reset here.
		Constants.interstitial_counter = 1;
		StartAdInfo.image = null;
		StartAdInfo.start_ad_shown_manually = false;
	}

	@After
	public void stop() {
		server.stop(0);
	}

	/**
	 * Keys come in name/value pairs and every value goes in as a JSON string, so
	 * start("version","2") writes version:"2"; an odd count throws ArrayIndexOutOfBoundsException.
	 */
	private Activity start(String... keys) throws Exception {
		JSONObject config = new JSONObject(CONFIG);
		for(int i = 0; i < keys.length; i += 2) {
			config.put(keys[i], keys[i + 1]);
		}
		// ConfigServer answers app.php?id=X with X.json, so the file carries the app's package
		// name.
		Files.write(new File(folder.getRoot(), "com.garridex.motocrazy3d.json").toPath(), config.toString().getBytes());
		return startGame();
	}

	private Activity startGame() {
		Activity game = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get();
		// runAll returns how many tasks ran. Their results are posted to the main looper and may
		// queue more work, such as the config fetch leading to the image download, so the loop
		// stops only after a pass that runs nothing.
		while(background.runAll() > 0) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		return game;
	}

	private static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * Fails unless the next started activity is the given class; if nothing was started, next()
	 * returns null and getComponent throws.
	 */
	private static <T extends Activity> T open(Class<T> activity) {
		Intent intent = next();
		assertEquals(activity.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	/**
	 * ShadowLog keeps the entries from the current test only, so counts start at zero in each
	 * test.
	 */
	private static int logs(String tag) {
		return ShadowLog.getLogsForTag(tag).size();
	}

	private static void assertQuits(Runnable action) {
		SecurityManager previous = System.getSecurityManager();
		// Allows every permission but refuses exit, so System.exit throws SecurityException
		// instead of ending the JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkPermission(Permission permission, Object context) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			action.run();
			// fail throws AssertionError, which is not a RuntimeException, so it passes through
			// the catch below.
			fail("the app did not end");
		}
		catch(RuntimeException e) {
			Throwable cause = e;
			// The exit may come back wrapped, for example by the click path, so causes are walked
			// until the SecurityException is found.
			while(!(cause instanceof SecurityException)) {
				cause = cause.getCause();
			}
			assertEquals("exit 0", cause.getMessage());
		}
		finally {
			// Restored even when the assertion fails, so later tests exit normally.
			System.setSecurityManager(previous);
		}
	}

	@Test
	public void startAppliesServedConfig() throws Exception {
		// Cleared first so that the later assertion proves the start made it ready.
		ExitAd.ready = false;
		Activity game = start("exit_ad", "appnext", "show_exit_dialog", "1", "start_ad", "adbuddiz", "start_ad_package", "com.other");
		assertSame(game, UnityPlayerNativeActivity.activity);
		assertEquals("appnext", Constants.exit);
		assertEquals(1, Constants.show_exit_dialog);
		assertEquals("admob", Constants.interstitial);
		// CONFIG sets admob_unit to 'unit', so the interstitial loads during start.
		assertTrue(UnityPlayerNativeActivity.admobInterstitial.isLoaded());
		assertTrue(ExitAd.ready);
		assertEquals("adbuddiz", StartAdInfo.fallback);
		assertEquals("com.other", StartAdInfo.package_name);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void errorStatusLeavesDefaults() {
		Constants.exit = "unchanged";
		startGame();
		assertEquals("unchanged", Constants.exit);
	}

	@Test
	public void newerVersionPromptsUpdate() throws Exception {
		start("version", "2");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("New update available", shadowOf(dialog).getTitle());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the main-thread work posted by the click before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Uri.parse("market://details?id=com.garridex.motocrazy3d"), next().getData());
	}

	@Test
	public void interstitialShowsNetworkAdThenCrashScreen() throws Exception {
		Activity game = start();
		// Frequency 1 with counter 1 means AdMob shows; the InterstitialActivity finishes itself
		// and the game gets one Unity message.
		ShowInterstitialAd.show(game);
		assertTrue(open(InterstitialActivity.class).isFinishing());
		assertEquals(1, logs("AdMob"));
		assertEquals(1, logs("Unity"));
		// Showing uses the ad up, so staying loaded means it was loaded again afterwards.
		assertTrue(UnityPlayerNativeActivity.admobInterstitial.isLoaded());
		Constants.interstitial = "";
		ShowInterstitialAd.show(game);
		assertTrue(open(InterstitialActivity.class).isFinishing());
	}

	@Test
	public void offFrequencyShowsBackupOrOnlyCrashScreen() throws Exception {
		Activity game = start("interstitial_frequency", "2", "interstitial_frequency_backup", "mobilecore");
		// Set before each call so that all three calls land on the same off-frequency case.
		Constants.interstitial_counter = 2;
		ShowInterstitialAd.show(game);
		open(InterstitialActivity.class);
		assertEquals(1, logs("MobileCore"));
		Constants.interstitial_frequency_backup = "adbuddiz";
		Constants.interstitial_counter = 2;
		ShowInterstitialAd.show(game);
		assertTrue(open(InterstitialActivity.class).isFinishing());
		Constants.interstitial_frequency_backup = "";
		Constants.interstitial_counter = 2;
		ShowInterstitialAd.show(game);
		// With no backup, no activity opens, yet the Unity message still goes out, which gives
		// three in all.
		assertNull(next());
		assertEquals(3, logs("Unity"));
	}

	@Test
	public void admobNotLoadedFallsBackToMobilecore() throws Exception {
		// An empty unit leaves AdMob unloaded, so the interstitial_backup network shows instead.
		Activity game = start("admob_unit", "", "interstitial_backup", "mobilecore");
		ShowInterstitialAd.show(game);
		open(InterstitialActivity.class);
		assertEquals(0, logs("AdMob"));
		assertEquals(1, logs("MobileCore"));
		Constants.interstitial_backup = "";
		ShowInterstitialAd.show(game);
		assertTrue(open(InterstitialActivity.class).isFinishing());
	}

	@Test
	public void houseAdOpensUnlessItsAppIsInstalled() throws Exception {
		// The image is served from the test folder, so the download in startGame succeeds.
		Files.copy(Paths.get("stubs/config/start_ad.png"), folder.getRoot().toPath().resolve("ad.png"));
		Activity game = start("start_ad_url", "market://details?id=com.other", "start_ad_auto_show", "1",
				"start_ad_image", Constants.config_url.replace("app.php", "ad.png"), "start_ad_package", "com.other");
		assertNotNull(StartAdInfo.image);
		StartAdActivity house = open(StartAdActivity.class);
		assertEquals(View.GONE, house.findViewById(R.id.quit).getVisibility());
		house.findViewById(R.id.adImage).performClick();
		assertEquals(Uri.parse("market://details?id=com.other"), next().getData());
		house.findViewById(R.id.cancel).performClick();
		assertTrue(house.isFinishing());
		PackageInfo other = new PackageInfo();
		other.packageName = "com.other";
		shadowOf(game.getPackageManager()).installPackage(other);
		// Once com.other is installed, opening the house ad starts nothing.
		StartAd.openHouseActivity();
		assertNull(next());
	}

	@Test
	public void startAdFallsBackToNetworkInterstitial() throws Exception {
		// none.png gets a 404, so no image arrives and the appnext start interstitial opens
		// instead.
		start("start_ad_url", "market://details?id=com.other", "start_ad_image", Constants.config_url.replace("app.php", "none.png"),
				"start_ad_auto_show", "1", "start_ad_show", "1", "start_ad", "appnext");
		assertTrue(open(StartInterstitialActivity.class).isFinishing());
		assertEquals(1, logs("Appnext"));
		start("start_ad_auto_show", "1", "start_ad_show", "1", "start_ad", "adbuddiz");
		assertTrue(open(StartInterstitialActivity.class).isFinishing());
		assertEquals(1, logs("AdBuddiz"));
		StartAd.showStartInterstitialManual();
		open(StartInterstitialActivity.class);
		// A second manual call within the same test opens nothing.
		StartAd.showStartInterstitialManual();
		assertNull(next());
	}

	@Test
	public void exitDialogButtons() throws Exception {
		start("show_exit_dialog", "1", "exit_ad_url", "market://details?id=com.exit");
		ExitAd.show();
		// Final so the lambda passed to assertQuits can use it.
		final ExitDialog dialog = open(ExitDialog.class);
		dialog.findViewById(R.id.adImage).performClick();
		assertEquals(Uri.parse("market://details?id=com.exit"), next().getData());
		dialog.findViewById(R.id.cancel).performClick();
		assertTrue(dialog.isFinishing());
		// The quit button must end the app with status 0.
		assertQuits(() -> dialog.findViewById(R.id.quit).performClick());
	}

	@Test
	public void exitAdShowsNetworkAdThenQuits() throws Exception {
		start("exit_ad", "mobilecore");
		assertQuits(ExitAd::show);
		assertEquals(1, logs("MobileCore"));
		start("exit_ad", "");
		// With no exit network the app quits straight away, and the MobileCore count stays at 1.
		assertQuits(ExitAd::show);
		assertEquals(1, logs("MobileCore"));
	}

	@Test
	public void stickeezShowsWhenBannerOrFlagAsks() throws Exception {
		start();
		assertEquals(0, logs("MobileCore"));
		start("banner", "mobilecore", "show_stickeez", "1");
		// With both the banner and the flag set to mobilecore, two MobileCore logs are expected;
		// the default config gives none.
		assertEquals(2, logs("MobileCore"));
	}
}
