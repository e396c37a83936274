/*
 * Static logging wrapper around android.util.Log with two global switches. Each one-argument
 * method adds the shared tag and its own level, then passes through the four-argument overload to
 * print. print does the filtering: nothing is written when logging is off, verbose and debug
 * output appear only in debug mode, and info, warn and error appear whenever logging is on.
 */
package com.drateno.sdk.kit;

import android.util.Log;

/**
 * Drateno log kit class
 */
public class YLog {
	public static final String TAG = "drateno-games-sdk";
	/**
	 * Master switch, on by default, and checked first in print.
	 */
	private static boolean onLog = true;
	/**
	 * Off by default, so output from v and d is dropped until setDebugMode(true) is called.
	 */
	private static boolean onDebug = false;

	/**
	 * Set Is log on
	 *
	 * @param isLog true - show else hide
	 */
	public static void setOnLog(boolean isLog) {
		onLog = isLog;
	}

	/**
	 * Set debug mode
	 *
	 * @param isDebug true - on else off
	 */
	public static void setDebugMode(boolean isDebug) {
		onDebug = isDebug;
	}

	public final static void v(String msg) {
		YLog.v(TAG, Log.VERBOSE, msg, null);
	}

	public final static void v(String tag, int level, String msg, Exception e) {
		YLog.print(tag, level, msg, e);
	}

	public final static void d(String msg) {
		YLog.d(TAG, Log.DEBUG, msg, null);
	}

	/**
	 * The level argument chooses the output, not the method name; d(tag, Log.ERROR, msg, null)
	 * logs as an error.
	 */
	public final static void d(String tag, int level, String msg, Exception e) {
		YLog.print(tag, level, msg, e);
	}

	public final static void i(String msg) {
		YLog.i(TAG, Log.INFO, msg, null);
	}

	public final static void i(String tag, int level, String msg, Exception e) {
		YLog.print(tag, level, msg, e);
	}

	public final static void w(String msg) {
		YLog.w(TAG, Log.WARN, msg, null);
	}

	public final static void w(String tag, int level, String msg, Exception e) {
		YLog.print(tag, level, msg, e);
	}

	public final static void e(String msg) {
		YLog.e(TAG, Log.ERROR, msg, null);
	}

	public final static void e(String tag, int level, String msg, Exception e) {
		YLog.print(tag, level, msg, e);
	}

	public final static void print(String tag, int level, String msg, Exception e) {
		if (!YLog.onLog) { return; }
		// A level outside the five handled cases matches no branch, so nothing is logged.
		switch (level) {
		case Log.VERBOSE:
			if (YLog.onDebug) {
				Log.v(tag, msg, e);
				return;
			} else {
				return;
			}
		case Log.DEBUG:
			if (YLog.onDebug) {
				Log.d(tag, msg, e);
				return;
			} else {
				return;
			}
		case Log.INFO:
			Log.i(tag, msg, e);
			return;
		case Log.WARN:
			Log.w(tag, msg, e);
			return;
		case Log.ERROR:
			Log.e(tag, msg, e);
			return;
		}
	}
}
