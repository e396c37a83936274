// Stand-in for the GameAnalytics SDK (the analytics service is not rebuilt here): every call logs its
// name and arguments.
package com.gameanalytics.sdk;

import android.app.Activity;

public class GAPlatform {

	public static void onActivityResumed(Activity activity) {
		GameAnalytics.log("onActivityResumed", activity);
	}

	public static void onActivityPaused(Activity activity) {
		GameAnalytics.log("onActivityPaused", activity);
	}

	public static void onActivityStopped(Activity activity) {
		GameAnalytics.log("onActivityStopped", activity);
	}
}
