/*
 * Uses the same wrapper pattern for multipart bodies: the factory adds its device id parameter,
 * then the wrapped configurer fills in the rest of the MultipartRequestBuilder.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.MultipartRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConfiguredMultipartRequest extends Lambda implements Function1 {
    public final PassportRequestFactory requestFactory;
    public final Function1 configurer;

    public ConfiguredMultipartRequest(PassportRequestFactory requestFactory, Function1 configurer) {
        super(1);
        this.requestFactory = requestFactory;
        this.configurer = configurer;
    }

    public final void applyTo(MultipartRequestBuilder builder) {
        // Rejects a null builder with Kotlin's null-parameter exception before anything is
        // written.
        Intrinsics.checkNotNullParameter(builder, "$receiver");
        PassportRequestFactory.addDeviceIdParam(this.requestFactory, builder);
        // The configurer gets a builder that already carries the device id parameter.
        this.configurer.invoke(builder);
    }

    @Override
    public Object invoke(Object obj) {
        applyTo((MultipartRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
