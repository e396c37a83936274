/*
 * Gives channel adapters hooks for application and activity lifecycle events, activity results and
 * permission results. Every method is empty, so a subclass overrides only what its channel needs.
 * The class is not abstract, so it can be created and called as is.
 */
package com.drateno.sdk.adapter.function;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

/**
 * 生命周期相关接口
 */
public class BasicAdapterBase {

    public void attachBaseContextApplication(Application application, Context base) {

    }

    public void onCreateApplication(Application application) {

    }

    public void onCreate(Activity activity) {

    }

    public void onStart(Activity activity) {

    }

    public void onResume(Activity activity) {

    }

    public void onPause(Activity activity) {

    }

    public void onRestart(Activity activity) {

    }

    public void onStop(Activity activity) {

    }

    public void onDestroy(Activity activity) {

    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    public void onNewIntent(Activity activity, Intent intent) {

    }

    /**
     * permissions and grantResults come in matching order, as the activity receives them.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }
}
