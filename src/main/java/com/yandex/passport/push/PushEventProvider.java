/*
 * Dagger factory that hands out a new ClientConfig on every get(). Its single instance is created
 * lazily by the holder class on the first getInstance().
 */
package com.yandex.passport.push;

import dagger.internal.Factory;

public final class PushEventProvider implements Factory<ClientConfig> {
    public static PushEventProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static ClientConfig create() {
        return new ClientConfig();
    }

    @Override
    public ClientConfig get() {
        return create();
    }

    private static final class InstanceHolder {
        public static final PushEventProvider INSTANCE = new PushEventProvider();
    }
}
