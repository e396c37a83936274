package com.drateno.sdk.basic;

/**
 * Config class of channel <code>{@value CHANNEL_CODE}</code>
 */
public class SdkConfigDownjoy {

	/**
	 * Channel code (ie, channel name).
	 */
	public static final String CHANNEL_CODE = "Dangle";
}
