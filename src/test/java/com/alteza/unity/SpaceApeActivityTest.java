/*
 * Robolectric tests of the game activity's calls: deep link, start params taken from new intents,
 * country code, push registration per app version, immersive mode and permissions. Each test
 * launches the splash activity with a deep link, checks that it finished, and builds the game
 * activity from the intent it started. The game therefore sees what a launcher start passes along.
 * AsyncTasks run inline, so any work the activity hands them is done before the assertions, which
 * read log text by tag through TestLogs.
 */
package com.alteza.unity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;

import com.drateno.android.sdk.view.Yodo1SplashActivity;

import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SpaceApeActivityTest {

	private ActivityController<SpaceApeActivity> controller;
	private SpaceApeActivity activity;

	@Before
	public void launchFromLauncher() {
		// Runnable::run makes every AsyncTask run on the thread that executes it, before execute
		// returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Intent launch = new Intent(Intent.ACTION_MAIN, Uri.parse("spaceape://replay/7"));
		Yodo1SplashActivity splash = Robolectric.buildActivity(Yodo1SplashActivity.class, launch).setup().get();
		assertTrue(splash.isFinishing());
		// The intent the splash started carries the data URI on to the game.
		controller = Robolectric.buildActivity(SpaceApeActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
		activity = controller.get();
	}

	@Test
	public void deepLinkComesFromTheLaunchingIntentUntilCleared() {
		assertEquals("spaceape://replay/7", activity.getDeepLink());
		activity.clearDeepLink();
		// Once cleared, the deep link comes back as the empty string rather than null.
		assertEquals("", activity.getDeepLink());
		activity.debug("hello");
		// debug writes under the "spaceape" tag.
		assertTrue(TestLogs.of("spaceape").contains("hello"));
	}

	@Test
	public void newIntentExtrasAreHandedOverOnce() {
		// Each new intent extra becomes one name and value pair.
		controller.newIntent(new Intent().putExtra("deepLinkTarget", "showReplay"));
		List<Parameter> params = activity.syncStartParams();
		assertEquals(1, params.size());
		assertEquals("deepLinkTarget", params.get(0).name);
		assertEquals("showReplay", params.get(0).value);
		// syncStartParams hands the params over and clears them, so the second call is empty.
		assertTrue(activity.syncStartParams().isEmpty());
	}

	@Test
	public void countryCodeIsTheSimCountryWhenThereIsOne() {
		// With no SIM country set the answer is US. Once one is set, the SIM country is returned
		// as given, in lower case.
		assertEquals("US", activity.getCountryCode());
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("fr");
		assertEquals("fr", activity.getCountryCode());
	}

	private String pushRegistered() {
		// Keeps the bracketed text of the last PushRegistered(...) message sent to Unity, or null
		// if there is none. Clearing the log afterwards limits each check to the calls made since
		// the previous one.
		Matcher m = Pattern.compile("PushRegistered\\((.*)\\)").matcher(TestLogs.of("Unity"));
		String id = null;
		while (m.find()) {
			id = m.group(1);
		}
		ShadowLog.clear();
		return id;
	}

	@Test
	public void pushRegistersOnceForEachAppVersion() {
		activity.registerForPush();
		String id = pushRegistered();
		assertTrue(id, id.startsWith("sender-id:"));
		activity.registerForPush();
		// Registering again under the same version reports the same id rather than nothing or a
		// new one.
		assertEquals(id, pushRegistered());

		// A stored registeredToVersion of 0, unlike the app's version code, makes the next call
		// register afresh with a different id.
		activity.getSharedPreferences("SpaceApeActivity", Context.MODE_PRIVATE).edit()
				.putInt("registeredToVersion", 0).commit();
		activity.registerForPush();
		String newId = pushRegistered();
		assertNotEquals(id, newId);
		assertTrue(newId.startsWith("sender-id:"));
	}

	@Test
	public void pushWithoutGcmIdReportsNothing() throws Exception {
		// Removes gcm.id from the activity's meta-data, so registration has no sender id; it logs
		// that and reports no id.
		activity.getPackageManager().getActivityInfo(new ComponentName(activity, SpaceApeActivity.class),
				PackageManager.GET_META_DATA).metaData.remove("gcm.id");
		activity.registerForPush();
		assertTrue(TestLogs.of("spaceape").contains("gcm.id not found"));
		assertEquals(null, pushRegistered());
	}

	@Test
	public void immersiveModeComesBackWhenFocusReturns() {
		View decor = activity.getWindow().getDecorView();
		decor.setSystemUiVisibility(0);
		activity.onWindowFocusChanged(true);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		// After focus returns, immersive sticky is set again within the 300 ms that the looper is
		// run ahead.
		assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}

	@Test
	public void permissionsAreCheckedRequestedAndAnswered() {
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		String[] both = { Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO };
		// Only CAMERA is granted, so it alone comes back out of the two asked for.
		assertArrayEquals(new String[] { Manifest.permission.CAMERA }, activity.getGrantedPermissions(both));

		activity.requestAppPermissions(both, 5);
		assertEquals(5, shadowOf(activity).getLastRequestedPermission().requestCode);
		// Results 0 and -1 are PERMISSION_GRANTED and PERMISSION_DENIED.
		activity.onRequestPermissionsResult(5, both, new int[] { 0, -1 });
		activity.requestAppPermissions(new String[0], 7);
		// The message lists request code, count, names, count and results: 5, 2, two names, 2, 0,
		// -1. The empty request is answered at once with code 7 and two zero counts.
		assertTrue(TestLogs.of("Unity").contains("OnRequestPermissionResult(5,2,android.permission.CAMERA,android.permission.RECORD_AUDIO,2,0,-1)\n"
				+ "UnitySendMessage PluginListener.OnRequestPermissionResult(7,0,0)"));
		// Answering permissions doesn't finish the activity.
		assertFalse(activity.isFinishing());
	}
}
