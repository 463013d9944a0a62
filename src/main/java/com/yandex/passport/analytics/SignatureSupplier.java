package com.yandex.passport.analytics;

/**
 * Reads the owner's app signature through its context helper each time it is invoked.
 */
public final class SignatureSupplier extends kotlin.d0.d.m_2<String> implements kotlin.d0.c.a<String> {

    public final MetricaParamsProvider owner;

    public SignatureSupplier(MetricaParamsProvider owner) {
        super(0);
        this.owner = owner;
    }
    @Override
    public final String invoke() {
        return MetricaParamsProvider.getContextUtils(owner).getSignature();
    }
}
