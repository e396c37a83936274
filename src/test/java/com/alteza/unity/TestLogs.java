package com.alteza.unity;

import org.robolectric.shadows.ShadowLog;

/** What the code logged under a tag, one message a line. */
public class TestLogs {

	public static String of(String tag) {
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			text.append(item.msg).append('\n');
		}
		return text.toString();
	}
}
