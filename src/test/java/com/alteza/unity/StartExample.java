/*
 * A runnable walk-through rather than a check, since nothing is asserted and only a step that
 * throws fails it. Under Robolectric it launches the game through the splash activity and calls
 * the game's plugin methods. It then loads a channel's adapter set by class name and takes it
 * through login, user submit, pay, logout and exit. Last it feeds an analytics adapter, printing
 * each result along the way. The class is its own status and login callback, so every answer a
 * channel gives prints inline with the steps.
 */
package com.alteza.unity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.drateno.android.dmp.AdapterAnalyzeBase;
import com.drateno.android.dmp.Yodo1AnalyticsBuilder;
import com.drateno.android.dmp.Yodo1DMPPay;
import com.drateno.android.sdk.helper.Yodo1AccountHelper;
import com.drateno.android.sdk.view.Yodo1SplashActivity;
import com.drateno.plugin.dmp.gameanalytics.Yodo1AnalyticsForGameAnalytics;
import com.drateno.sdk.adapter.ChannelAdapterBase;
import com.drateno.sdk.adapter.callback.ChannelSDKCallback;
import com.drateno.sdk.adapter.callback.ChannelSDKLoginCallback;
import com.drateno.sdk.adapter.entity.ChannelPayInfo;
import com.drateno.sdk.adapter.entity.User;
import com.drateno.sdk.adapter.function.AccountAdapterBase;
import com.drateno.sdk.adapter.function.BasicAdapterBase;
import com.drateno.sdk.adapter.function.PayAdapterBase;
import com.drateno.sdk.kit.YLog;
import com.drateno.sdk.ui.UIAdapterDownjoy;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The start: plays Unity and the SDK host under Robolectric, and prints what comes back. Run it with
 * mvn test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample implements ChannelSDKCallback, ChannelSDKLoginCallback {

	/**
	 * Prints the answers to the account helper's channel logout, pay, logout and exit.
	 */
	public void onResult(int status, int code, String msg) {
		System.out.println("  callback onResult(" + status + ", " + code + ", " + msg + ")");
	}

	/**
	 * Prints a login answer; login's own return value is printed separately.
	 */
	public void onLogin(String uid, String token, String extra) {
		System.out.println("  callback onLogin(" + uid + ", " + token + ", " + extra + ")");
	}

	public void onFailed(int code, String msg) {
		System.out.println("  callback onFailed(" + code + ", " + msg + ")");
	}

	/** The player presses a dialog's button. */
	private static void press(String button, int which) {
		// Idling first lets a dialog the channel posted to the main looper appear before
		// getLatestDialog reads it.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("  player presses " + button);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
		// Idling again runs what the click posted, such as the channel's callback.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void start() throws Exception {
		// Echoes every android.util.Log call to standard output, so logs interleave with the
		// printed steps.
		ShadowLog.stream = System.out;
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// A file: URI, so the sample notification's big images load from the source tree.
		String image = new File("src/main/res/drawable/ic_attack.png").toURI().toString();

		System.out.println("== launcher, with deep link spaceape://replay/42");
		Activity splash = Robolectric.buildActivity(Yodo1SplashActivity.class,
				new Intent(Intent.ACTION_MAIN, Uri.parse("spaceape://replay/42"))).setup().get();
		// Built from the intent the splash started, so the game carries the deep link.
		SpaceApeActivity game = Robolectric.buildActivity(SpaceApeActivity.class,
				shadowOf(splash).getNextStartedActivity()).setup().get();

		System.out.println("== Unity");
		System.out.println("getDeepLink: " + game.getDeepLink());
		System.out.println("getCountryCode: " + game.getCountryCode());
		game.registerForPush();
		System.out.println("getGrantedPermissions: " + Arrays.toString(game.getGrantedPermissions(
				new String[] { Manifest.permission.INTERNET, Manifest.permission.CAMERA })));
		// An empty permission request, answered at once with request code 3.
		game.requestAppPermissions(new String[0], 3);
		// One hour ahead, so the alarm is only scheduled and doesn't fire during the run.
		game.scheduleLocalNotification(System.currentTimeMillis() + 3600000, "Your troops are ready", "Attack now",
				"ic_attack", "Troops ready", "", "", "", "", "");
		game.showNotification(image, image);
		Notification shown = shadowOf((NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(0);
		System.out.println("notification shown: " + shown.extras.getString(Notification.EXTRA_TITLE) + ", "
				+ shown.actions.length + " actions");

		System.out.println("== SDK host, channel Dangle");
		// The channel is picked by class name, and its three adapter classes are created through
		// no-argument constructors.
		ChannelAdapterBase channel = (ChannelAdapterBase) Class.forName("com.drateno.sdk.channel.ChannelAdapterDangle")
				.newInstance();
		AccountAdapterBase account = (AccountAdapterBase) channel.getAccountAdapterClass().newInstance();
		BasicAdapterBase basic = (BasicAdapterBase) channel.getBasicAdapterClass().newInstance();
		PayAdapterBase pay = (PayAdapterBase) channel.getPayAdapterClass().newInstance();
		// Sets this as the static account callback, so a logout the channel raises on its own is
		// printed too.
		Yodo1AccountHelper.setAccountCallback(this);
		YLog.setDebugMode(true);
		// The channel gets the activity's onCreate before any account call.
		basic.onCreate(game);
		System.out.println("login: " + account.login(game, true, "", this));
		// Pressing the dialog's positive button lets any login answer reach onLogin or onFailed.
		press("Login", DialogInterface.BUTTON_POSITIVE);
		User user = new User();
		user.setPlayerId("42");
		user.setNickName("Ann");
		account.submitUser(game, user);
		ChannelPayInfo payInfo = new ChannelPayInfo();
		payInfo.setProductPrice(6);
		payInfo.setProductName("60 gems");
		payInfo.setOrderId("order-1");
		// Pay gets null for its third argument and an empty string for its fourth.
		pay.pay(game, payInfo, null, "", user, this);
		press("Pay", DialogInterface.BUTTON_POSITIVE);
		System.out.println("logout: " + account.logout(game, this));
		// The exit adapter is created directly rather than through the channel.
		new UIAdapterDownjoy().exit(game, this);
		press("Exit", DialogInterface.BUTTON_POSITIVE);

		System.out.println("== SDK host, analytics");
		// Dimension values go on the builder before the adapter is created and initialised.
		Yodo1AnalyticsBuilder.getInstance().setGaCustomDimensions01(new ArrayList<String>(Arrays.asList("whale", "dolphin")));
		AdapterAnalyzeBase analytics = new Yodo1AnalyticsForGameAnalytics();
		analytics.onCreate(game);
		analytics.init(game);
		// null tags for an event with no extra fields.
		analytics.onEvent(game, "tutorial:done", null);
		Yodo1DMPPay charge = new Yodo1DMPPay();
		// Pay channel 1, as listed in the holder's field comment.
		charge.setPayChannel(1);
		charge.setCurrencyType("CNY");
		charge.setProductPrice(6);
		charge.setProductName("60 gems");
		analytics.onChargeSuccess(charge);
		analytics.missionBegin("level1");
	}
}
