/*
 * Schedules local notifications as RTC wake-up alarms that broadcast to
 * NotificationBroadcastReceiver, and cancels them all at once. Each schedule call takes a fresh id
 * from a counter kept in private shared preferences. That id is both the intent's "id" extra and
 * the PendingIntent request code, so alarms don't replace one another. cancelAll walks ids from 0
 * up to the counter, cancels each alarm still held, and then resets the counter.
 */
package com.alteza.unity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Schedules local notifications as alarms for NotificationBroadcastReceiver, each under an id of its
 * own, with the extras that NotificationService reads.
 */
public class LocalNotificationManager {

	private static final String PROPERTY_NEXT_ID = "nextId";
	private static String TAG = "spaceape";

	private Context context;

	public LocalNotificationManager(Context _context) {
		context = _context;
	}

	/**
	 * timestamp is the time to show it at, in milliseconds since 1970-01-01 UTC.
	 */
	public void schedule(long timestamp, String title, String subtitle, String icon, String ticker,
			String bigTitle, String bigLargeIcon, String bigImage, String defaultAction, String actions) {

		SharedPreferences prefs = getPreferences();
		// The counter is read and then bumped before the intent is built. With an empty store the
		// ids go 0, 1, 2 and so on. commit writes before returning, so the next id survives a
		// process restart.
		int id = prefs.getInt(PROPERTY_NEXT_ID, 0);
		prefs.edit().putInt(PROPERTY_NEXT_ID, id + 1).commit();

		Intent intent = new Intent(context, NotificationBroadcastReceiver.class);
		intent.putExtra("id", id);
		intent.putExtra("title", title);
		intent.putExtra("subtitle", subtitle);
		intent.putExtra("image", icon);
		intent.putExtra("tickerText", ticker);
		intent.putExtra("bigTitle", bigTitle);
		intent.putExtra("bigLargeIcon", bigLargeIcon);
		intent.putExtra("bigImage", bigImage);
		intent.putExtra("defaultAction", defaultAction);
		intent.putExtra("actions", actions);

		Log.d(TAG, "Scheduling local notification " + id + " at " + timestamp);
		// RTC_WAKEUP makes timestamp a wall-clock time and wakes the device when it fires.
		// FLAG_UPDATE_CURRENT reuses a PendingIntent already held under this id and overwrites its
		// extras.
		getAlarmManager().set(AlarmManager.RTC_WAKEUP, timestamp,
				PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT));
	}

	/**
	 * Cancels every scheduled notification whose alarm is still pending; ids then start again at 0.
	 */
	public void cancelAll() {
		SharedPreferences prefs = getPreferences();
		int count = prefs.getInt(PROPERTY_NEXT_ID, 0);
		for (int id = 0; id < count; id++) {
			// Intent matching ignores extras, so this bare intent finds the PendingIntent made for
			// the same receiver and request code. FLAG_NO_CREATE only looks it up, giving null
			// when none is held.
			PendingIntent pending = PendingIntent.getBroadcast(context, id,
					new Intent(context, NotificationBroadcastReceiver.class), PendingIntent.FLAG_NO_CREATE);
			if (pending != null) {
				getAlarmManager().cancel(pending);
				// The PendingIntent itself is cancelled as well as the alarm, so later
				// FLAG_NO_CREATE lookups for this id find nothing.
				pending.cancel();
			}
		}
		// The reset comes after the loop, so every id used so far is checked first. The next
		// schedule call then starts again from 0.
		prefs.edit().putInt(PROPERTY_NEXT_ID, 0).commit();
	}

	private AlarmManager getAlarmManager() {
		return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}

	private SharedPreferences getPreferences() {
		return context.getSharedPreferences(LocalNotificationManager.class.getSimpleName(), Context.MODE_PRIVATE);
	}
}
