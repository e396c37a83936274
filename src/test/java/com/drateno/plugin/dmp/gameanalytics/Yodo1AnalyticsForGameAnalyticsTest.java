/*
 * Checks that the GameAnalytics adapter turns game calls into the expected GameAnalytics SDK calls
 * by reading the info lines the GameAnalytics stub logs under the tag "GameAnalytics", one line
 * per call. Before each test a Robolectric activity is built and a new adapter gets onCreate with
 * it. Each test then drives the adapter and compares the gathered log text with the exact expected
 * sequence of calls and arguments.
 */
package com.drateno.plugin.dmp.gameanalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alteza.unity.TestLogs;
import com.drateno.android.dmp.AdapterAnalyzeBase;
import com.drateno.android.dmp.Yodo1AnalyticsBuilder;
import com.drateno.android.dmp.Yodo1DMPPay;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Yodo1AnalyticsForGameAnalyticsTest {

	private Activity activity;
	private AdapterAnalyzeBase analytics;

	@Before
	public void createAdapter() {
		// setup() takes the activity through create, start and resume, so the adapter and the SDK
		// calls get a live activity.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		analytics = new Yodo1AnalyticsForGameAnalytics();
		analytics.onCreate(activity);
	}

	@Test
	public void initSendsBuildListsSetAndKeysFromTheBasicConfig() {
		Yodo1AnalyticsBuilder builder = Yodo1AnalyticsBuilder.getInstance();
		builder.setGaCustomDimensions01(new ArrayList<String>(Arrays.asList("whale", "dolphin")));
		builder.setGaCustomDimensions03(new ArrayList<String>(Arrays.asList("level1")));
		analytics.init(activity);
		String log = TestLogs.of("GameAnalytics");
		// The expected order is the build, then each configured dimension list, then the key
		// initialisation. A String[] prints in double brackets because the stub formats its
		// arguments with Arrays.deepToString. The keys are not set by the test, so they come from
		// the basic config. startsWith lets more lines follow.
		assertTrue(log, log.startsWith("configureBuild[1]\nconfigureAvailableCustomDimensions01[[whale, dolphin]]\n"
				+ "configureAvailableCustomDimensions03[[level1]]\ninitializeWithGameKey[" + activity
				+ ", your-game-key, your-secret-key]"));
		// List 02 was never set on the builder, so no configure call for it may appear.
		assertFalse(log.contains("Dimensions02"));
	}

	/**
	 * Clearing the log first makes the returned text hold only this charge's calls; only the
	 * channel and the price change between uses.
	 */
	private String charge(int channel, double price) {
		ShadowLog.clear();
		Yodo1DMPPay pay = new Yodo1DMPPay();
		pay.setPayChannel(channel);
		pay.setCurrencyType("CNY");
		pay.setProductPrice(price);
		pay.setProductName("gems");
		analytics.onChargeSuccess(pay);
		return TestLogs.of("GameAnalytics");
	}

	@Test
	public void businessEventsGetTheChannelLabelAndThePriceInCents() {
		// Channel 1 becomes the cart type 微信, and 1.5 becomes 150 cents. The product name fills
		// both the item type and the item id, the store is google_play, and the receipt and
		// signature are null.
		assertEquals("addBusinessEventWithCurrency[CNY, 150, gems, gems, 微信, null, google_play, null]\n", charge(1, 1.5));
		assertTrue(charge(2, 1).contains("支付宝"));
		assertTrue(charge(4, 1).contains("运营商"));
		assertTrue(charge(3, 1).contains("渠道"));
		// 0.29 * 100 in double is 28.999999999999996, so expecting 29 requires the cents to be
		// rounded rather than truncated.
		assertTrue(charge(3, 0.29).contains("CNY, 29, gems"));
	}

	@Test
	public void eventsReachTheSdk() {
		analytics.onEvent(activity, "tutorial:done", null);
		analytics.onPurchanse("sword", 2, 30);
		analytics.onReward(5, 0, "daily");
		analytics.onUse("potion", 1, 0);
		analytics.missionBegin("m1");
		analytics.missionCompleted("m1");
		analytics.missionFailed("m2", "timeout");
		analytics.setCustomDimension02("dolphin");
		analytics.onResume(activity);
		analytics.onPause(activity);
		analytics.onStop(activity);
		// A purchase gives two resource events: a sink of 30 Coins for the sword, then a source of
		// 2 swords. The reward is logged with item type "reward" rather than "daily". Mission
		// calls map to Start, Complete and Fail, and the failure reason is not passed on.
		// Lifecycle calls go through GAPlatform.
		assertEquals("addDesignEventWithEventId[tutorial:done]\n"
				+ "addResourceEventWithFlowType[Sink, Coins, 30.0, sword, sword]\n"
				+ "addResourceEventWithFlowType[Source, sword, 2.0, Coins, sword]\n"
				+ "addResourceEventWithFlowType[Source, Coins, 5.0, reward, Coins]\n"
				+ "addResourceEventWithFlowType[Sink, potion, 1.0, Gameplay, potion]\n"
				+ "addProgressionEventWithProgressionStatus[Start, m1]\n"
				+ "addProgressionEventWithProgressionStatus[Complete, m1]\n"
				+ "addProgressionEventWithProgressionStatus[Fail, m2]\n"
				+ "setCustomDimension02[dolphin]\n"
				+ "onActivityResumed[" + activity + "]\nonActivityPaused[" + activity + "]\nonActivityStopped[" + activity + "]\n",
				TestLogs.of("GameAnalytics"));
	}
}
