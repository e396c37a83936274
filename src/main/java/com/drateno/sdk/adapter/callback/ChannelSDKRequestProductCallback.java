package com.drateno.sdk.adapter.callback;

/**
 * The answer of the product requests of PayAdapterBase.
 */
public interface ChannelSDKRequestProductCallback {
}
