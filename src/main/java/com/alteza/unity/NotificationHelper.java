package com.alteza.unity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;

/**
 * Posts a notification with an optional big picture and actions. Tapping it or one of its actions
 * brings SpaceApeActivity to the front with that action's params as string extras.
 */
public class NotificationHelper {

	private static String TAG = "spaceape";

	// PendingIntents that differ only in extras are the same one, so each gets its own request code.
	private static int requestCode = 0;

	private Context context;

	public NotificationHelper(Context _context) {
		context = _context;
	}

	/**
	 * icon names a drawable of the app; bigImage and bigLargeIcon are image URLs (http, https or
	 * file), and the big-picture style is left out when bigImage is empty.
	 */
	public void showNotification(int id, String icon, String title, String subtitle, String ticker,
			String bigTitle, String bigLargeIcon, String bigImage,
			NotificationAction defaultAction, NotificationAction[] actions) {

		Notification.Builder builder = new Notification.Builder(context)
				.setSmallIcon(getDrawableId(icon))
				.setContentTitle(title)
				.setContentText(subtitle)
				.setTicker(ticker);

		if (bigImage != null && !"".equals(bigImage)) {
			Notification.BigPictureStyle style = new Notification.BigPictureStyle()
					.setBigContentTitle(bigTitle)
					.bigPicture(loadImage(bigImage));
			if (bigLargeIcon != null && !"".equals(bigLargeIcon)) {
				style.bigLargeIcon(loadImage(bigLargeIcon));
			}
			builder.setStyle(style);
		}

		if (defaultAction != null) {
			builder.setContentIntent(getPendingIntent(defaultAction));
		}
		for (NotificationAction action : actions) {
			builder.addAction(getDrawableId(action.icon), action.title, getPendingIntent(action));
		}

		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(id, builder.build());
	}

	private int getDrawableId(String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	/**
	 * Returns null, and the notification goes without that image, when it can't be read.
	 */
	private Bitmap loadImage(String address) {
		try (InputStream in = new URL(address).openStream()) {
			return BitmapFactory.decodeStream(in);
		}
		catch (Throwable t) {
			Log.e(TAG, "Can't read image " + address, t);
			return null;
		}
	}

	private PendingIntent getPendingIntent(NotificationAction action) {
		Intent intent = new Intent(context, SpaceApeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		for (Parameter param : action.params) {
			intent.putExtra(param.name, param.value);
		}
		return PendingIntent.getActivity(context, requestCode++, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
