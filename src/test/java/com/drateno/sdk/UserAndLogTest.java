/*
 * Checks that a User survives a JSON round trip, that parsing skips bad values and rejects text
 * that is not JSON, how the channel number is read from the thirdparty-channel JSON, and which
 * YLog calls reach the log under YLog.TAG depending on debug mode and the on/off switch.
 */
package com.drateno.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.alteza.unity.TestLogs;
import com.drateno.sdk.adapter.entity.User;
import com.drateno.sdk.kit.YLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserAndLogTest {

	@Test
	public void userJsonRoundTrip() {
		User user = new User();
		user.setPlayerId("p1");
		user.setNickName("Ann");
		user.setLevel(12);
		user.setIsLogin(true);
		user.setThirdpartyChannel("{\"channel\":2}");
		// gameServerId is never set, yet it comes back as "". The channel number 2 is read out of
		// the JSON string that was stored.
		User back = User.getEntry(user.toJson());
		assertEquals("p1", back.getPlayerId());
		assertEquals("Ann", back.getNickName());
		assertEquals(12, back.getLevel());
		assertTrue(back.isLogin());
		assertEquals("", back.getGameServerId());
		assertEquals(2, back.getThirdpartyChannel());
	}

	@Test
	public void getEntrySkipsBadNumbersAndRejectsTextThatIsNotJson() {
		// "abc" cannot be parsed, so level stays 0; the text "30" still parses to 30; "True" gives
		// false.
		User user = User.getEntry("{\"level\":\"abc\",\"age\":\"30\",\"isNewUser\":\"True\"}");
		assertEquals(0, user.getLevel());
		assertEquals(30, user.getAge());
		assertEquals(false, user.isNewUser());
		assertNull(User.getEntry("not json"));
	}

	@Test
	public void thirdpartyChannelIsReadFromItsJson() {
		User user = new User();
		user.setThirdpartyChannel("{\"channel\":2}");
		assertEquals(2, user.getThirdpartyChannel());
		// Text that is not valid JSON, here trailing characters and "bad", leaves the last channel
		// 2. Valid JSON with no channel key gives 0.
		user.setThirdpartyChannel("{\"channel\":4}newonline");
		user.setThirdpartyChannel("bad");
		assertEquals(2, user.getThirdpartyChannel());
		user.setThirdpartyChannel("{}");
		assertEquals(0, user.getThirdpartyChannel());
	}

	@Test
	public void logSwitchesAndLevels() {
		// With debug off, d and even an ASSERT-level print are hidden while i still shows. With
		// debug on, v shows. setOnLog(false) hides everything, errors included, and the switch is
		// turned back on before the check.
		YLog.setDebugMode(false);
		YLog.d("hidden debug");
		YLog.i("shown info");
		YLog.print(YLog.TAG, Log.ASSERT, "hidden assert", null);
		YLog.setDebugMode(true);
		YLog.v("shown verbose");
		YLog.setOnLog(false);
		YLog.e("hidden error");
		YLog.setOnLog(true);
		assertEquals("shown info\nshown verbose\n", TestLogs.of(YLog.TAG));
	}
}
