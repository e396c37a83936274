/*
 * Robolectric tests that drive notifications from end to end. They cover the sample notification
 * posted directly, a local alarm fired through the receiver and service, push broadcasts whose
 * action taps reach the game activity, and the service's rules for skipping incomplete, repeated
 * or foreground pushes. Each test starts with the game activity set up and then stopped, so it is
 * in the background, and with a fresh NotificationService. deliver does what the system would: it
 * sends the broadcast, runs the main looper so the receiver starts the service, and hands the
 * started intent to onHandleIntent.
 */
package com.alteza.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

	/**
	 * A file: URI to a drawable in the source tree, so the helper's URL loading reads a real image
	 * without network access.
	 */
	private static final String IMAGE = new File("src/main/res/drawable/ic_play.png").toURI().toString();

	private ActivityController<SpaceApeActivity> controller;
	private SpaceApeActivity activity;
	private NotificationManager notifications;
	private NotificationService service;

	@Before
	public void startGameInBackground() {
		// setup runs create, start and resume, and stop then puts the game in the background. The
		// last test shows that a push arriving while the game is in front is not posted.
		controller = Robolectric.buildActivity(SpaceApeActivity.class).setup().stop();
		activity = controller.get();
		notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		service = Robolectric.setupService(NotificationService.class);
	}

	/** As the system does: the manifest's receiver gets the broadcast, then the service what it started. */
	private void deliver(Intent broadcast) {
		// A null broadcast means the intent was already sent, as when an alarm fires, so only the
		// looper and service steps run.
		if (broadcast != null) {
			activity.sendBroadcast(broadcast.setPackage(activity.getPackageName()));
		}
		shadowOf(Looper.getMainLooper()).idle();
		// getNextStartedService takes the intent the receiver started. onHandleIntent is called
		// directly on the test thread.
		service.onHandleIntent(shadowOf(activity.getApplication()).getNextStartedService());
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		// The service has to release the receiver's wake lock through completeWakefulIntent; a
		// lock still held fails the test that delivered.
		assertFalse(lock != null && lock.isHeld());
	}

	private Intent push(String title, String image) {
		// A push broadcast carrying only title and image extras, where image names a drawable.
		return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("title", title).putExtra("image", image);
	}

	@Test
	public void sampleNotificationHasBigPictureAndThreeActions() {
		// Both the picture and the large icon load from the file URI, so both extras are present.
		activity.showNotification(IMAGE, IMAGE);
		Notification notification = shadowOf(notifications).getNotification(0);
		assertEquals(3, notification.actions.length);
		assertEquals("REVENGE!", notification.actions[2].title);
		assertNotNull(notification.contentIntent);
		assertEquals("Title Appears Top in White", notification.extras.getString(Notification.EXTRA_TITLE));
		assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));
		assertNotNull(notification.extras.get(Notification.EXTRA_LARGE_ICON_BIG));
	}

	@Test
	public void localNotificationGoesOffThroughReceiverAndServiceOrIsCancelled() {
		AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		long at = System.currentTimeMillis() + 60000;
		activity.scheduleLocalNotification(at, "Attack!", "Your base", "ic_attack", "ticker", "", "", "", "", "");
		// The second alarm, one millisecond later, gets id 1, so cancelAll later has ids 0 and 1
		// to walk.
		activity.scheduleLocalNotification(at + 1, "Second", "", "ic_chat", "", "", "", "", "", "");
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getScheduledAlarms().get(0);
		// The trigger time equals at, which shows the alarm fired below is the first one, id 0.
		assertEquals(at, alarm.getTriggerAtMs());

		// fireAlarm sends the broadcast held by the alarm's PendingIntent, which is why deliver
		// gets null.
		shadowOf(alarms).fireAlarm(alarm);
		deliver(null);
		Notification notification = shadowOf(notifications).getNotification(0);
		assertEquals("Attack!", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Your base", notification.extras.getString(Notification.EXTRA_TEXT));

		// After cancelAll no scheduled alarm is left, including the one still pending for id 1.
		activity.cancelAllLocalNotifications();
		assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
	}

	@Test
	public void pushActionTapBringsItsParamsToTheGame() {
		// actions is a JSON array and defaultAction a single action object, both as strings. The
		// default action has only params, so its icon and title parse to empty strings.
		deliver(push("Chat", "ic_chat").putExtra("actions",
				"[{\"icon\":\"ic_reply\",\"title\":\"CHAT\",\"params\":[{\"name\":\"target\",\"value\":\"chat\"}]}]")
				.putExtra("defaultAction", "{\"params\":[{\"name\":\"target\",\"value\":\"home\"}]}"));
		Notification notification = shadowOf(notifications).getNotification(0);
		assertEquals("CHAT", notification.actions[0].title);

		controller.start().resume();
		// getSavedIntent gives the intent the tap would launch. Its extras are the action's
		// params, which syncStartParams reads back.
		controller.newIntent(shadowOf(notification.actions[0].actionIntent).getSavedIntent());
		assertEquals("chat", activity.syncStartParams().get(0).value);
		controller.newIntent(shadowOf(notification.contentIntent).getSavedIntent());
		assertEquals("home", activity.syncStartParams().get(0).value);
	}

	@Test
	public void serviceShowsOnlyCompleteNotificationsInTheBackgroundOncePerMinute() {
		// One push without a title and one with an empty image: neither is posted.
		deliver(push(null, "ic_chat"));
		deliver(push("No image", ""));
		assertEquals(0, shadowOf(notifications).size());

		// Actions that fail to parse still let the notification post, just with no actions.
		deliver(push("Bad actions", "ic_chat").putExtra("actions", "not json"));
		assertNull(shadowOf(notifications).getNotification(0).actions);
		// A second push within the minute is dropped even with its own id, so one notification
		// remains.
		deliver(push("Too soon", "ic_chat").putExtra("id", 1));
		assertEquals(1, shadowOf(notifications).size());

		// A fresh service, so what stops the next push is the game being in front.
		service = Robolectric.setupService(NotificationService.class);
		controller.start().resume();
		deliver(push("In front", "ic_chat").putExtra("id", 2));
		assertEquals(1, shadowOf(notifications).size());
	}
}
