package com.alteza.unity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Hands push messages and local alarms, with their extras, to NotificationService under a wake
 * lock, which the service releases with completeWakefulIntent.
 */
public class NotificationBroadcastReceiver extends WakefulBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		startWakefulService(context, intent.setClass(context, NotificationService.class));
	}
}
