/*
 * Supplies default account behaviour that a channel subclass overrides feature by feature: login,
 * logout, saving and submitting user info, leaderboards, achievements and cloud saves. Every
 * boolean method here returns false, which marks the feature as not handled by the channel, and
 * submitUser does nothing. Only logout uses its callback, so a caller still receives a result when
 * the channel has no logout of its own.
 */
package com.drateno.sdk.adapter.function;

import android.app.Activity;
import android.content.Context;

import com.drateno.sdk.adapter.callback.ChannelSDKCallback;
import com.drateno.sdk.adapter.callback.ChannelSDKLoginCallback;
import com.drateno.sdk.adapter.entity.User;

@SuppressWarnings("unused")
/**
 * 账户相关接口
 */
public class AccountAdapterBase {

    /**
     * Returns false, so the account feature reports no support until a subclass overrides it.
     */
    public boolean hasSupport() {
        return false;
    }

    public boolean login(Activity activity, boolean isSwitch, String extra, ChannelSDKLoginCallback loginCallback) {
        return false;
    }

    public boolean loginCallback(Activity activity, boolean isSwitch, String extra, int code, String msg) {
        return false;
    }

    public boolean saveLoginUserInfo(Activity activity, User userInfo, String extra) {
        return false;
    }

    public boolean logout(Activity activity, ChannelSDKCallback channelSDKCallback) {
        if (channelSDKCallback != null) {
            // Sends code 1 and a second value of 0 although nothing was done, with a message
            // saying the channel has no logout and success is assumed; a null callback is skipped.
            channelSDKCallback.onResult(1, 0, "渠道没有实现登出方法, 默认成功");
        }
        // The false return still says no channel handled the logout, separate from the result sent
        // above.
        return false;
    }

    public void submitUser(Activity activity, User userInfo) {

    }

    public boolean openAssignLeaderboards(Activity activity, String leaderboardId) {
        return false;
    }

    public boolean openLeaderboards(Activity activity) {
        return false;
    }

    public boolean updateScore(Activity activity, String leaderboardId, long score) {
        return false;
    }

    public boolean achievementsUnlock(Activity activity, String achievementId, int steps) {
        return false;
    }

    public boolean achievementsOpen(Activity activity) {
        return false;
    }

    public boolean getAchievementSteps(Activity activity, ChannelSDKCallback callback) {
        return false;
    }

    public boolean saveToCloud(Context context, String saveFileName, String saveDataStr) {
        return false;
    }

    public boolean loadToCloud(Context context, String saveFileName, ChannelSDKCallback callback) {
        return false;
    }
}
