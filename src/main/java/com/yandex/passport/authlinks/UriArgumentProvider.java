/*
 * Supplies the lazily parsed URL for AuthQrFragment by reading "param_url" from the arguments and
 * turning it into a Uri. Missing arguments or a missing string throw IllegalStateException instead
 * of returning null.
 */
package com.yandex.passport.authlinks;

import android.net.Uri;
import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UriArgumentProvider extends Lambda<Uri> implements Function0<Uri> {
    public final AuthQrFragment fragment;

    public UriArgumentProvider(AuthQrFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Uri invoke() {
        Bundle arguments = fragment.getArguments();
        if (arguments != null) {
            String url = arguments.getString("param_url");
            if (url != null) {
                return Uri.parse(url);
            }
        }

        throw new IllegalStateException("missing url param to run fragment");
    }
}
