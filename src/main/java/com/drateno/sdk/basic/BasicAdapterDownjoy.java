/*
 * Ties the Downjoy SDK to the host activity lifecycle: onCreate configures the SDK's icon and
 * registers a logout listener, onResume and onPause forward to the SDK, and onDestroy releases it.
 * Logout events from the SDK are passed to a helper class found by reflection, with 1 for success
 * and 0 for error. The application hooks and the other activity hooks are left empty.
 */
package com.drateno.sdk.basic;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.downjoy.Downjoy;
import com.downjoy.LogoutListener;
import com.drateno.sdk.adapter.function.BasicAdapterBase;
import com.drateno.sdk.kit.YLog;

import java.lang.reflect.Method;

public class BasicAdapterDownjoy extends BasicAdapterBase {

    @Override
    public void attachBaseContextApplication(Application application, Context base) {

    }

    @Override
    public void onCreateApplication(Application application) {

    }

    @Override
    public void onCreate(Activity activity) {
        Downjoy.getInstance().showDownjoyIconAfterLogined(true);
        Downjoy.getInstance().setInitLocation(4);
        // The listener fires when a logout happens inside the SDK; both branches call the same
        // helper method and differ only in the int they pass.
        Downjoy.getInstance().setLogoutListener(new LogoutListener() {
            @Override
            public void onLogoutSuccess() {
                YLog.d("downjoy logout, success");
                try {
                    // The helper is looked up by name at runtime, so this class needs no
                    // compile-time reference to it; if the class or method is missing, the
                    // exception is caught and only printed.
                    Class<?> aClass = Class.forName("com.drateno.android.sdk.helper.Yodo1AccountHelper");
                    Method method = aClass.getMethod("logoutByChannel", int.class);
                    // A new instance is created through the no-argument constructor on each event,
                    // and 1 reports a successful logout.
                    method.invoke(aClass.newInstance(), 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLogoutError(String msg) {
                YLog.d("downjoy logout, error, msg = " + msg);
                try {
                    Class<?> aClass = Class.forName("com.drateno.android.sdk.helper.Yodo1AccountHelper");
                    Method method = aClass.getMethod("logoutByChannel", int.class);
                    // Passes 0 to report the failure; the SDK's error message is only logged
                    // above, not passed on.
                    method.invoke(aClass.newInstance(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        // Resume and pause are forwarded so the SDK follows whether the activity is in the
        // foreground.
        Downjoy.getInstance().resume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        Downjoy.getInstance().pause();
    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
        // Releases the SDK instance's resources when the activity is destroyed.
        Downjoy.getInstance().destroy();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }
}
