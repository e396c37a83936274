package com.drateno.sdk.adapter.callback;

/**
 * A channel login's answer: onFailed gets 1 when the user cancelled, 0 otherwise.
 */
public interface ChannelSDKLoginCallback {
    void onLogin(String uid, String token, String extra);

    void onFailed(int code, String msg);
}
