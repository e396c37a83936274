package com.drateno.sdk.adapter;

/**
 * Binds a channel code to the classes of its account, basic and pay adapters.
 */
public abstract class ChannelAdapterBase {

    public abstract String getChannelCode();

    public abstract Class<?> getAccountAdapterClass();

    public abstract Class<?> getBasicAdapterClass();

    public abstract Class<?> getPayAdapterClass();
}
