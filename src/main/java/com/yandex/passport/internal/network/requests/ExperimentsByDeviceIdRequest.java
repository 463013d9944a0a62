/*
 * Builds a URL request for experiments by device: device id and test ids go into the query, then
 * any caller-supplied extra query parameters; no authorization header is set.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.UrlRequestBuilder;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExperimentsByDeviceIdRequest extends Lambda implements Function1 {
    public final Map extraParams;
    public final String deviceId;
    public final String testIds;

    public ExperimentsByDeviceIdRequest(String deviceId, String testIds, Map extraParams) {
        super(1);
        this.deviceId = deviceId;
        this.testIds = testIds;
        this.extraParams = extraParams;
    }

    public final void applyTo(UrlRequestBuilder builder) {
        Intrinsics.checkNotNullParameter(builder, "$receiver");
        builder.appendPath("/1/bundle/experiments/by_device_id/");
        builder.addQueryParameter("device_id", this.deviceId);
        builder.addQueryParameter("test_ids", this.testIds);
        // Added after the named parameters, so the extra map's entries follow device_id and
        // test_ids in the query.
        builder.addQueryParameters(this.extraParams);
    }

    @Override
    public Object invoke(Object obj) {
        applyTo((UrlRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
