/*
 * Turns push intents into system notifications on the service's worker thread, then releases the
 * wake lock that NotificationBroadcastReceiver took for the intent. onHandleIntent reads the
 * notification fields from the extras and parses the optional JSON default action and actions. It
 * hands them to the NotificationHelper built in onCreate. Two gates can drop an intent: a
 * notification posted less than a minute ago, and the static SpaceApeActivity.inBackground flag
 * being false.
 */
package com.alteza.unity;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationService extends IntentService {

	
	/**
	 * Log tag shared with SpaceApeActivity, so both classes' output can be filtered together.
	 */
	private static String TAG = "spaceape";
	
	public static final int NOTIFICATION_ID = 1;

	private NotificationHelper notificationHelper;
	/**
	 * Time the last notification was actually posted; null until the first one, so the first
	 * intent on this service instance is never throttled.
	 */
	private Date lastNotified;
	
	public NotificationService() {
		super("NotificationService");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.d(TAG, "intent service created");
		notificationHelper = new NotificationHelper(this);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		
		Log.d(TAG, "handling intent " + intent.toString());
				
		try {		
			// Cut-off is now minus 60,000 ms. If the last post was 30 s ago, lastNotified is after
			// the cut-off and this intent is dropped; at 90 s ago it is processed.
			Date oneMinAgo = new Date(System.currentTimeMillis() - 1 * 60 * 1000);
			if (lastNotified != null && lastNotified.after(oneMinAgo)) {
				Log.d(TAG, "notification too recent - skipping double notification");
			}
			else {
	
		        Bundle extras = intent.getExtras();		
				
				Log.v(TAG, "Processing notification...");
				
				// The flag is true until the activity's first onResume and after every onStop, so
				// notifications are only posted while the game is not on screen.
				if (SpaceApeActivity.inBackground) {
					
					Log.v(TAG, "not in background");
					
					int id = extras.getInt("id", 0);
					String title = extras.getString("title");
					String subtitle = extras.getString("subtitle");
					String tickerText = extras.getString("tickerText");					
					String bigTitle = extras.getString("bigTitle");					
					String bigLargeIcon = extras.getString("bigLargeIcon");					
					String bigImage = extras.getString("bigImage");					
					String image =  extras.getString("image");
					// Read from the same extras bundle through the Intent accessor; an empty or
					// missing value leaves defaultAction null.
					String defaultActionStr = intent.getStringExtra("defaultAction");
					String actionsStr = extras.getString("actions");
					
					Log.d(TAG, "DefaultAction: " + defaultActionStr);
					Log.d(TAG, "Actions: " + actionsStr);
					
					List<NotificationAction> actions = new ArrayList<NotificationAction>();
					// A malformed actions string is only logged, and the list stays empty, so the
					// notification is still posted without buttons.
					if (actionsStr != null && !"".equals(actionsStr)) {
						try {
							
							JSONArray jsActions = new JSONArray(actionsStr);
							
							actions = NotificationAction.fromJson(jsActions);
							
							Log.v(TAG, "Processing actions " + jsActions.length());
						}
						catch (Throwable t) {
							Log.e(TAG, "Failed to parse actions", t);
						}
					}
					
					NotificationAction defaultAction = null;
					
					if (defaultActionStr != null && !"".equals(defaultActionStr)) {
						try {
							defaultAction = NotificationAction.fromJson(new JSONObject(defaultActionStr));
						}
						catch (Throwable t) {
							Log.e(TAG, "Failed to parse default action", t);
						}
					}
							
					// Only title and image are required; subtitle, ticker and the big-style fields
					// may be null and are passed through as they are.
					if (title != null && !"".equals(title) && image != null && !"".equals(image)) {
						notificationHelper.showNotification(id, 
								image, title, subtitle, tickerText, bigTitle, bigLargeIcon, bigImage, 
								defaultAction, 
								actions.toArray(new NotificationAction[actions.size()]));
						// Set only after a successful post, so dropped or invalid intents do not
						// start the one-minute throttle window.
						lastNotified = new Date();
		
					}
					else {
						Log.e(TAG, "Missing title or message " + title + "," + image);
					}
				}
				else {
					Log.d(TAG, "app is running - ignore notification " + extras.toString());
				}
			}
		}
		catch (Throwable t) {
			Log.e(TAG, "Failed handling intent", t);
		}
		Log.v(TAG, "releasing wakelock");
		// Sits after the catch, so the wake lock is released whether the intent was posted,
		// skipped or failed with a Throwable.
		NotificationBroadcastReceiver.completeWakefulIntent(intent);		
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
}
