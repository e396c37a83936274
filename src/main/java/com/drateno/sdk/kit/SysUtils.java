package com.drateno.sdk.kit;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * System information kit class
 */
public class SysUtils {

	/**
	 * The app's version code, or 0 when the package can't be read.
	 */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			YLog.e("getVersionCode, " + e.getMessage());
			return 0;
		}
	}
}
