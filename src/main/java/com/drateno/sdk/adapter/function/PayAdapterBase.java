/*
 * Default payment hooks that a channel subclass overrides: starting a purchase, reacting to order
 * create and query results, product lookup, restore, missing orders and verification. The defaults
 * do nothing: pay is empty, most boolean hooks return false, createOrderId and createOrderExtra
 * return null, and getSdkMode and getChannelVersion return an empty string. needQueryOrder is the
 * one boolean default that answers true.
 */
package com.drateno.sdk.adapter.function;

import android.app.Activity;

import com.drateno.sdk.adapter.callback.ChannelSDKCallback;
import com.drateno.sdk.adapter.callback.ChannelSDKRequestProductCallback;
import com.drateno.sdk.adapter.entity.ChannelPayInfo;
import com.drateno.sdk.adapter.entity.User;

import java.util.List;

import org.w3c.dom.Element;

@SuppressWarnings("unused")
/**
 * 支付相关接口
 */
public class PayAdapterBase {
    public void pay(Activity activity, ChannelPayInfo payInfo, Element payElement, String extra, User user, ChannelSDKCallback callback) {

    }

    public boolean createOrderByOpsCallback(int status, String msg, Activity activity, ChannelPayInfo payInfo, Element orderInfoElement, String extra, User user) {
        return false;
    }

    public boolean queryOrderByOpsCallback(int status, String msg, Activity activity, ChannelPayInfo payInfo, Element orderInfoElement, String extra, User user) {
        return false;
    }

    public boolean requestProductInfo(Activity activity, List<Element> productElements, ChannelSDKRequestProductCallback callback) {
        return false;
    }

    public boolean restorePurchases(Activity activity, List<Element> callBackParams, ChannelSDKRequestProductCallback callback) {
        return false;
    }

    public boolean queryMissOrder(Activity activity, ChannelSDKRequestProductCallback callback) {
        return false;
    }

    public boolean inAppPurchasesVerify(Activity activity, List<Element> productElements, ChannelSDKRequestProductCallback callback) {
        return false;
    }

    /**
     * Defaults to true, unlike the other boolean hooks; a channel that needs no order query
     * overrides it to return false.
     */
    public boolean needQueryOrder(Activity activity) {
        return true;
    }

    /**
     * Defaults to false; PayAdapterDownjoy overrides it to true so that payment requires a
     * logged-in user.
     */
    public boolean needLogin(Activity activity) {
        return false;
    }

    /**
     * Null means the channel supplies no order id of its own.
     */
    public String createOrderId(Activity activity) {
        return null;
    }

    public String createOrderExtra(ChannelPayInfo payInfo, User userInfo) {
        return null;
    }

    /**
     * Returns an empty string rather than null, unlike createOrderId and createOrderExtra.
     */
    public String getSdkMode(Activity activity) {
        return "";
    }

    public String getChannelVersion(Activity activity) {
        return "";
    }

}
