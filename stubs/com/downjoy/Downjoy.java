// Stand-in for the Downjoy channel SDK: sign-in and billing are not rebuilt here. Its dialogs are
// plain dialogs that answer through the listener when a button is pressed; a payment is never made.
package com.downjoy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import java.util.UUID;

public class Downjoy {
	public static final int STATUS_SUCCESS = 2000;
	public static final int STATUS_FAILED = 2001;
	public static final int STATUS_CANCEL = 2002;

	private static Downjoy instance;

	private LoginInfo loginInfo;
	private LogoutListener logoutListener;

	protected Downjoy() {
	}

	public static synchronized Downjoy getInstance() {
		if (instance == null) {
			instance = new Downjoy();
		}
		return instance;
	}

	public void showDownjoyIconAfterLogined(boolean show) {
	}

	public void setInitLocation(int location) {
	}

	public void setLogoutListener(LogoutListener listener) {
		logoutListener = listener;
	}

	public void resume(Activity activity) {
	}

	public void pause() {
	}

	/** Drops the login and every setting, until getInstance sets up a new one. */
	public void destroy() {
		synchronized (Downjoy.class) {
			instance = null;
		}
	}

	public void openLoginDialog(Activity activity, final CallbackListener<LoginInfo> listener) {
		openDialog(activity, "Downjoy login", "Login", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					String umid = UUID.randomUUID().toString();
					loginInfo = new LoginInfo(umid, UUID.randomUUID().toString(),
							"http://localhost/downjoy/check_token?umid=" + umid);
					listener.callback(STATUS_SUCCESS, loginInfo);
				} else {
					listener.callback(STATUS_CANCEL, null);
				}
			}
		});
	}

	public void logout(Activity activity) {
		boolean loggedIn = loginInfo != null;
		loginInfo = null;
		if (logoutListener != null) {
			if (loggedIn) {
				logoutListener.onLogoutSuccess();
			} else {
				logoutListener.onLogoutError("not logged in");
			}
		}
	}

	public void submitGameRoleData(String zoneId, String zoneName, String roleId, String roleName,
			String roleCTime, String roleLevelMTime, String roleLevel, ResultListener listener) {
		listener.onResult(TextUtils.join(",", new String[] { zoneId, zoneName, roleId, roleName,
				roleCTime, roleLevelMTime, roleLevel }));
	}

	/** Billing answers unpaid: cancelled, or failed with a message. */
	public void openPaymentDialog(Activity activity, float money, String productName, String body,
			String transNo, String ext, String zoneId, String zoneName, String roleId, String roleName,
			final CallbackListener<String> listener) {
		openDialog(activity, "Downjoy pay " + money + ": " + productName, "Pay", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					listener.callback(STATUS_FAILED, "billing is not available");
				} else {
					listener.callback(STATUS_CANCEL, null);
				}
			}
		});
	}

	public void openExitDialog(Activity activity, final CallbackListener<String> listener) {
		openDialog(activity, "Downjoy exit", "Exit", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.callback(which == DialogInterface.BUTTON_POSITIVE ? STATUS_SUCCESS : STATUS_CANCEL, null);
			}
		});
	}

	private static void openDialog(Activity activity, String title, String confirm,
			DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(activity).setTitle(title).setPositiveButton(confirm, listener)
				.setNegativeButton("Cancel", listener).setCancelable(false).show();
	}
}
