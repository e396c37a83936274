/*
 * Replaces the default exit handling with the Downjoy exit dialog and turns its outcome into the
 * callback's codes: 1 when the dialog reports 2000, 2 for any other status.
 */
package com.drateno.sdk.ui;

import android.app.Activity;

import com.downjoy.CallbackListener;
import com.downjoy.Downjoy;
import com.drateno.sdk.adapter.callback.ChannelSDKCallback;
import com.drateno.sdk.adapter.function.UIAdapterBase;

public class UIAdapterDownjoy extends UIAdapterBase {
    @Override
    public void exit(Activity activity, final ChannelSDKCallback callback) {
        Downjoy.getInstance().openExitDialog(activity, new CallbackListener<String>() {
            @Override
            public void callback(int status, String data) {
                // 2000: user confirmed exit
                if (status == 2000) {
                    if (callback != null) {
                        callback.onResult(1, 0, "");
                    }
                }else {
                    if (callback != null) {
                        // Any status other than 2000 is reported as 2 with an empty message; a
                        // null callback is skipped in both branches.
                        callback.onResult(2, 0, "");
                    }
                }
            }
        });
    }
}
