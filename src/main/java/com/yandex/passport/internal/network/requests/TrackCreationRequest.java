/*
 * Builds the request that creates a track. applyTo appends the track path, then the type field,
 * the analytical entries and the scenario field. invoke applies this to the builder passed in and
 * returns Unit.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Creates a track of the given type and scenario.
 */
public final class TrackCreationRequest extends Lambda implements Function1 {
    public final String type;
    public final Map<String, String> analyticalData;
    public final String scenario;

    public TrackCreationRequest(String type, Map<String, String> analyticalData, String scenario) {
        super(1);
        this.type = type;
        this.analyticalData = analyticalData;
        this.scenario = scenario;
    }

    public final void applyTo(FormRequestBuilder builder) {
        builder.appendPath("/1/bundle/track/");
        builder.addFormField("type", type);
        // The analytical entries sit between type and scenario in the form.
        builder.addFormFields(analyticalData);
        builder.addFormField("scenario", scenario);
    }

    @Override
    public Object invoke(Object obj) {
        // Casts the argument to FormRequestBuilder, so any other type throws ClassCastException.
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
