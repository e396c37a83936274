// Stand-in for the push service's client (play-services-gcm is not served): registering makes a new
// registration id of its own for the sender.
package com.google.android.gms.gcm;

import android.content.Context;

import java.util.UUID;

public class GoogleCloudMessaging {

	private static GoogleCloudMessaging instance;

	public static synchronized GoogleCloudMessaging getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleCloudMessaging();
		}
		return instance;
	}

	public String register(String senderId) {
		return senderId + ":" + UUID.randomUUID();
	}
}
