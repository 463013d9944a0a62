/*
 * Pairs a flag saying whether lite data is switched on with the per-field LiteDataNecessity that
 * applies; both are fixed at construction and only read afterwards through the two getters.
 */
package com.yandex.passport.internal.parcelable;

public final class LiteDataOptions {
    public final boolean enabled;

    public final LiteDataNecessity liteDataNecessity;

    public LiteDataOptions(boolean enabled, LiteDataNecessity liteDataNecessity) {
        this.enabled = enabled;
        this.liteDataNecessity = liteDataNecessity;

    }

    public final LiteDataNecessity getLiteDataNecessity() {
        final LiteDataNecessity necessity = this.liteDataNecessity;
        return necessity;
    }

    public final boolean isEnabled() {
        final boolean enabled = this.enabled;
        return enabled;
    }


}
