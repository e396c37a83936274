/*
 * Starts a Downjoy payment from the channel-neutral pay info and user, and turns the SDK's result
 * into the caller's callback codes. Order and role fields are read from ChannelPayInfo and User,
 * blank values are replaced with fixed defaults, and the dialog status becomes 1 for paid, 2 for
 * cancelled and 0 for anything else.
 */
package com.drateno.sdk.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.downjoy.CallbackListener;
import com.downjoy.Downjoy;
import com.drateno.sdk.adapter.callback.ChannelSDKCallback;
import com.drateno.sdk.adapter.entity.ChannelPayInfo;
import com.drateno.sdk.adapter.entity.User;
import com.drateno.sdk.adapter.function.PayAdapterBase;
import com.drateno.sdk.kit.YLog;

import org.w3c.dom.Element;

public class PayAdapterDownjoy extends PayAdapterBase {
    @Override
    public void pay(Activity activity, ChannelPayInfo payInfo, Element payElement, String extra, final User user, final ChannelSDKCallback callback) {
        // The price is cast to float before it is passed to the payment dialog.
        float money = (float) payInfo.getProductPrice();
        String productName = payInfo.getProductName();
        String body = payInfo.getProductDesc();
        String transNo = payInfo.getOrderId();
        // The order id fills both the transaction number and the extra field.
        String ext = payInfo.getOrderId();
        String zoneId = user.getGameServerId();
        // Zone id and zone name both come from the game server id, but they get different
        // defaults: an empty server id gives zoneId "1" and zoneName "001".
        String zoneName = user.getGameServerId();
        String roleId = user.getPlayerId();
        String roleName = user.getNickName();
        // A blank description falls back to the product name; TextUtils.isEmpty treats null and ""
        // alike.
        if (TextUtils.isEmpty(body)) {
            body = productName;
        }
        if (TextUtils.isEmpty(zoneId)) {
            zoneId = "1";
        }
        if (TextUtils.isEmpty(zoneName)) {
            zoneName = "001";
        }
        if (TextUtils.isEmpty(roleId)) {
            roleId = "1";
        }
        if (TextUtils.isEmpty(roleName)) {
            roleName = "001";
        }
        // user and callback are captured by the anonymous listener, which is why they are declared
        // final in the signature.
        Downjoy.getInstance().openPaymentDialog(activity, money, productName, body, transNo, ext, zoneId, zoneName, roleId, roleName, new CallbackListener<String>() {
            @Override
            public void callback(int status, String data) {
                YLog.d("downjoy pay, status = "+status + ", data = "+data);
                // 2000: paid, 2002: cancelled, anything else: failed
                if (status == 2000) {
                    if (callback != null) {
                        callback.onResult(1, 0 , "");
                    }
                } else if (status == 2002) {
                    if (callback != null) {
                        callback.onResult(2, 0 , "");
                    }
                } else {
                    if (callback != null) {
                        // Only the failure branch passes the SDK's data string on as the message;
                        // paid and cancelled send an empty one.
                        callback.onResult(0, 0, data);
                    }
                }
            }
        });
    }

    @Override
    public boolean needLogin(Activity activity) {
        // Requires a logged-in user before payment, overriding the base default of false.
        return true;
    }

}
