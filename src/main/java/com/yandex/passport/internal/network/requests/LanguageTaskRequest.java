/*
 * Fills a URL request: the language suggestion path plus two query parameters, with no body and no
 * header.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.UrlRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Asks the language suggested for a track.
 */
public final class LanguageTaskRequest extends Lambda implements Function1 {
    public final String language;
    public final String country;

    public LanguageTaskRequest(String language, String country) {
        super(1);
        this.language = language;
        this.country = country;
    }

    public final void applyTo(UrlRequestBuilder builder) {
        builder.appendPath("/1/bundle/suggest/language/");
        builder.addQueryParameter("language", language);
        // The country argument is sent as the track_id query parameter.
        builder.addQueryParameter("track_id", country);
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a UrlRequestBuilder, not a form builder.
        applyTo((UrlRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
