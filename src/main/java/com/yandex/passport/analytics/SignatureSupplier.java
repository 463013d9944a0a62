/*
 * Zero-argument function serving as MetricaParamsProvider's lazy initializer; it returns the
 * cached package name from the owner's AppContextHelper, which becomes the app_signature value.
 */
package com.yandex.passport.analytics;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class SignatureSupplier extends Lambda<String> implements Function0<String> {

    public final MetricaParamsProvider owner;

    public SignatureSupplier(MetricaParamsProvider owner) {
        super(0);
        this.owner = owner;
    }
    @Override
    public final String invoke() {
        return MetricaParamsProvider.getContextUtils(owner).getCachedPackageName();
    }
}
