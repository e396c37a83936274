/*
 * Drives the Dangle channel's account, basic and pay adapters against the stub Downjoy SDK, whose
 * login, payment and exit calls open plain alert dialogs that are answered by pressing a button.
 * The test class is itself the SDK callback and the login callback, and every callback overwrites
 * answer with a one-line summary that the assertions compare. Setup resets the Downjoy singleton,
 * loads the channel adapter by class name, creates the three function adapters from it, runs
 * basic.onCreate and registers this class as the account callback. install swaps in an
 * AnsweringDownjoy, which answers at once with a fixed status, to reach results a button press
 * cannot give.
 */
package com.drateno.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.alteza.unity.TestLogs;
import com.downjoy.CallbackListener;
import com.downjoy.Downjoy;
import com.downjoy.LoginInfo;
import com.drateno.android.sdk.helper.Yodo1AccountHelper;
import com.drateno.sdk.adapter.ChannelAdapterBase;
import com.drateno.sdk.adapter.callback.ChannelSDKCallback;
import com.drateno.sdk.adapter.callback.ChannelSDKLoginCallback;
import com.drateno.sdk.adapter.entity.ChannelPayInfo;
import com.drateno.sdk.adapter.entity.User;
import com.drateno.sdk.adapter.function.AccountAdapterBase;
import com.drateno.sdk.adapter.function.BasicAdapterBase;
import com.drateno.sdk.adapter.function.PayAdapterBase;
import com.drateno.sdk.basic.SdkConfigDownjoy;
import com.drateno.sdk.kit.YLog;
import com.drateno.sdk.ui.UIAdapterDownjoy;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ChannelDangleTest implements ChannelSDKCallback, ChannelSDKLoginCallback {

	/** A Downjoy SDK whose dialogs answer at once with the given status; paid exists in tests alone. */
	static class AnsweringDownjoy extends Downjoy {
		/**
		 * Passed unchanged to every listener; 2000, 2001 and 2002 are the stub's success, failed
		 * and cancel codes.
		 */
		private final int status;

		AnsweringDownjoy(int status) {
			this.status = status;
		}

		@Override
		public void openLoginDialog(Activity activity, CallbackListener<LoginInfo> listener) {
			// Answers synchronously with no LoginInfo, so no dialog is opened and press is not
			// needed.
			listener.callback(status, null);
		}

		@Override
		public void openPaymentDialog(Activity activity, float money, String productName, String body, String transNo,
				String ext, String zoneId, String zoneName, String roleId, String roleName, CallbackListener<String> listener) {
			listener.callback(status, "sdk data");
		}
	}

	private Activity activity;
	private AccountAdapterBase account;
	private BasicAdapterBase basic;
	private PayAdapterBase pay;
	private String answer;

	public void onResult(int status, int code, String msg) {
		answer = "onResult " + status + " " + code + " " + msg;
	}

	public void onLogin(String uid, String token, String extra) {
		answer = "onLogin " + uid + " " + token + " " + extra;
	}

	public void onFailed(int code, String msg) {
		answer = "onFailed " + code + " " + msg;
	}

	@Before
	public void createAdaptersAsTheSdkHostDoes() throws Exception {
		// Clears the static instance, so getInstance makes a fresh Downjoy with no login and no
		// logout listener, even after an earlier test used install.
		Downjoy.getInstance().destroy();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The class name is built from the channel code constant, so this fails at setup if no
		// adapter class exists for that code.
		ChannelAdapterBase channel = (ChannelAdapterBase) Class.forName("com.drateno.sdk.channel.ChannelAdapter"
				+ SdkConfigDownjoy.CHANNEL_CODE).newInstance();
		assertEquals("Dangle", channel.getChannelCode());
		account = (AccountAdapterBase) channel.getAccountAdapterClass().newInstance();
		basic = (BasicAdapterBase) channel.getBasicAdapterClass().newInstance();
		pay = (PayAdapterBase) channel.getPayAdapterClass().newInstance();
		basic.onCreate(activity);
		Yodo1AccountHelper.setAccountCallback(this);
	}

	/**
	 * Idles the main looper so the shown dialog is ready, clicks the chosen button on the latest
	 * dialog, and idles again so posted callbacks have run before answer is read.
	 */
	private void press(int button) {
		shadowOf(Looper.getMainLooper()).idle();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Replaces the private static field by reflection, so getInstance returns the given object
	 * until the next destroy.
	 */
	private static void install(Downjoy downjoy) throws Exception {
		Field instance = Downjoy.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, downjoy);
	}

	@Test
	public void loginThenLogoutMadeInTheSdkReachesTheGame() {
		assertFalse(account.login(activity, true, "", this));
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(answer, answer.matches("onLogin \\S+ \\S+ http://localhost/\\S+"));

		assertFalse(account.logout(activity, this));
		// A logout through the adapter reports status 1. A second logout in the SDK finds no login
		// left, so the stub calls onLogoutError and the game gets status 0 with the same message.
		assertEquals("onResult 1 0 logout by channel", answer);
		Downjoy.getInstance().logout(activity);
		assertEquals("onResult 0 0 logout by channel", answer);

		basic.onDestroy(activity);
		answer = null;
		Downjoy.getInstance().logout(activity);
		// After basic.onDestroy, a logout made in the SDK no longer reaches the game, so answer
		// stays null.
		assertEquals(null, answer);
	}

	@Test
	public void loginCancelledGivesOneAndFailedZero() throws Exception {
		account.login(activity, false, "", this);
		press(DialogInterface.BUTTON_NEGATIVE);
		// The game sees cancel (2002) as code 1 and failure (2001) as code 0, with the SDK status
		// as the message.
		assertEquals("onFailed 1 2002", answer);
		install(new AnsweringDownjoy(2001));
		account.login(activity, false, "", this);
		assertEquals("onFailed 0 2001", answer);
	}

	@Test
	public void logoutDefaultsToDoneForChannelsWithoutOne() {
		assertFalse(new AccountAdapterBase().logout(activity, this));
		// The base adapter reports success, status 1, with a fixed message when a channel has no
		// logout of its own.
		assertEquals("onResult 1 0 渠道没有实现登出方法, 默认成功", answer);
	}

	@Test
	public void roleDataGetsPlaceholdersForEmptyFields() {
		// Debug mode is needed for the submitUser line to reach the log.
		YLog.setDebugMode(true);
		User user = new User();
		user.setLevel(3);
		account.submitUser(activity, user);
		// The stub joins its seven arguments with commas. Empty zone and role fields become "1"
		// and "001", the two times are digits only, and the level 3 comes last.
		assertTrue(TestLogs.of(YLog.TAG).matches("(?s).*submitUser = 1,001,1,001,\\d+,\\d+,3\n"));
	}

	@Test
	public void payAnswersPaidCancelledOrFailed() throws Exception {
		ChannelPayInfo payInfo = new ChannelPayInfo();
		payInfo.setProductPrice(6);
		payInfo.setProductName("Gems");
		assertTrue(pay.needLogin(activity));

		pay.pay(activity, payInfo, null, "", new User(), this);
		press(DialogInterface.BUTTON_NEGATIVE);
		// Payment status maps as cancel to 2, failed to 0 with the stub's message, and success
		// (2000, only reachable through install) to 1.
		assertEquals("onResult 2 0 ", answer);
		pay.pay(activity, payInfo, null, "", new User(), this);
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("onResult 0 0 billing is not available", answer);

		install(new AnsweringDownjoy(2000));
		pay.pay(activity, payInfo, null, "", new User(), this);
		assertEquals("onResult 1 0 ", answer);
	}

	@Test
	public void exitAnswersOneOnConfirmAndTwoOtherwise() {
		new UIAdapterDownjoy().exit(activity, this);
		press(DialogInterface.BUTTON_POSITIVE);
		// Confirming exit answers 1, and any other button answers 2.
		assertEquals("onResult 1 0 ", answer);
		new UIAdapterDownjoy().exit(activity, this);
		press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("onResult 2 0 ", answer);
	}
}
