/*
 * Builds a form request for the country suggestion endpoint, carrying only the track id in the
 * form body; called as a Function1, it changes the given builder and returns Unit.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CountrySuggestRequest extends Lambda implements Function1 {
    public final String trackId;

    public CountrySuggestRequest(String trackId) {
        super(1);
        this.trackId = trackId;
    }

    public final void applyTo(FormRequestBuilder builder) {
        // A null builder fails here at once with Kotlin's null-parameter exception.
        Intrinsics.checkNotNullParameter(builder, "$receiver");
        builder.appendPath("/1/suggest/country/");
        builder.addFormField("track_id", trackId);
    }

    @Override
    public Object invoke(Object obj) {
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
