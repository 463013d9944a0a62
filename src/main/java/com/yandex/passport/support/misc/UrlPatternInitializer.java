package com.yandex.passport.support.misc;

import android.util.Patterns;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the web address pattern WebViewUtils looks for in a text.
 */
public final class UrlPatternInitializer extends Lambda implements Function0 {
    /**
     * Holds no state, so one instance serves every caller.
     */
    public static final UrlPatternInitializer INSTANCE = new UrlPatternInitializer();

    public UrlPatternInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Returns the platform's precompiled pattern; nothing is compiled per call.
        return Patterns.WEB_URL;
    }
}
