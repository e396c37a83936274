/*
 * Gives channels an exit hook; its default does nothing and never calls the callback.
 */
package com.drateno.sdk.adapter.function;

import android.app.Activity;

import com.drateno.sdk.adapter.callback.ChannelSDKCallback;

/**
 * 界面相关接口
 */
public class UIAdapterBase {

    public void exit(Activity activity, ChannelSDKCallback callback) {

    }
}
