/*
 * Wraps another form-request configurer so the factory's device id parameter is added first and
 * the wrapped configurer's path, headers and fields come after; both write into the same
 * FormRequestBuilder.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConfiguredFormRequest extends Lambda implements Function1 {
    public final PassportRequestFactory requestFactory;
    public final Function1 configurer;

    public ConfiguredFormRequest(PassportRequestFactory requestFactory, Function1 configurer) {
        super(1);
        this.requestFactory = requestFactory;
        this.configurer = configurer;
    }

    public final void applyTo(FormRequestBuilder builder) {
        Intrinsics.checkNotNullParameter(builder, "$receiver");
        // Runs before the configurer, so the device id parameter is added ahead of anything the
        // configurer adds.
        PassportRequestFactory.addDeviceIdParam(this.requestFactory, builder);
        this.configurer.invoke(builder);
    }

    @Override
    public Object invoke(Object obj) {
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
