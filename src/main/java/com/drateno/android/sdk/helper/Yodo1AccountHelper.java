package com.drateno.android.sdk.helper;

import com.drateno.sdk.adapter.callback.ChannelSDKCallback;
import com.drateno.sdk.kit.YLog;

/**
 * Hands account events that a channel SDK raises by itself on to the game's account callback. The
 * callback is static because channels create a new helper by reflection for each event.
 */
public class Yodo1AccountHelper {

    private static ChannelSDKCallback accountCallback;

    public static void setAccountCallback(ChannelSDKCallback callback) {
        accountCallback = callback;
    }

    /**
     * A logout made in the channel's own screens: status 1 done, 0 error.
     */
    public void logoutByChannel(int status) {
        YLog.i("logoutByChannel, status = " + status);
        if (accountCallback != null) {
            accountCallback.onResult(status, 0, "logout by channel");
        }
    }
}
