/*
 * Registers the Dangle channel by returning its code and its account, basic and pay adapter
 * classes, which a caller can instantiate by class.
 */
package com.drateno.sdk.channel;

import com.drateno.sdk.account.AccountAdapterDownjoy;
import com.drateno.sdk.adapter.ChannelAdapterBase;
import com.drateno.sdk.basic.BasicAdapterDownjoy;
import com.drateno.sdk.pay.PayAdapterDownjoy;

public class ChannelAdapterDangle extends ChannelAdapterBase {
    @Override
    public String getChannelCode() {
        // Same value as SdkConfigDownjoy.CHANNEL_CODE; the two must be changed together.
        return "Dangle";
    }

    @Override
    public Class<?> getAccountAdapterClass() {
        return AccountAdapterDownjoy.class;
    }

    @Override
    public Class<?> getBasicAdapterClass() {
        return BasicAdapterDownjoy.class;
    }

    @Override
    public Class<?> getPayAdapterClass() {
        return PayAdapterDownjoy.class;
    }
}
