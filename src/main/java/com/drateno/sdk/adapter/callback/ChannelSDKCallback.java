package com.drateno.sdk.adapter.callback;

/**
 * A channel's answer: status 1 success, 2 cancelled, 0 failed.
 */
public interface ChannelSDKCallback {
    void onResult(int status, int code, String msg);
}
