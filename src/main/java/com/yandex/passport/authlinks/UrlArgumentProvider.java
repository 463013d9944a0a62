/*
 * Supplies the raw URL string for ShowAuthCodeFragment from its "param_url" argument and leaves
 * parsing to the caller. Missing arguments or a missing string throw IllegalStateException, so the
 * lazy value is never null.
 */
package com.yandex.passport.authlinks;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UrlArgumentProvider extends Lambda<String> implements Function0<String> {
    public final ShowAuthCodeFragment fragment;

    public UrlArgumentProvider(ShowAuthCodeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final String invoke() {
        Bundle arguments = fragment.getArguments();
        if (arguments != null) {
            String url = arguments.getString("param_url");
            if (url != null) {
                return url;
            }
        }

        throw new IllegalStateException("missing url param to run fragment");
    }
}
