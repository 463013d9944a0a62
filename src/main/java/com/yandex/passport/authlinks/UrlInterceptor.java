package com.yandex.passport.authlinks;

import android.app.Activity;
import android.net.Uri;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UrlInterceptor extends Lambda implements Function1 {

    public final WebAmFragment fragment;

    public UrlInterceptor(WebAmFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    // Intercepts any URL carrying a "status" parameter and finishes the activity.
    public final boolean interceptUrl(String url) {
        Uri uri = Uri.parse(url);
        // An opaque URI (mailto:, about:blank) has no query and would throw on lookup.
        String status = uri.isHierarchical() ? uri.getQueryParameter("status") : null;
        // URLs without a status are not consumed: false lets the web view load them.
        if (status != null) {
            // Cases are the String.hashCode() values of the known statuses.
            switch (status.hashCode()) {
                default:
                    break;
                // Each equals check guards against a different string that happens to share the
                // hash.
                case 3548:
                    if (status.equals("ok")) {
                        fragment.showCaptcha();
                    }
                    break;
                case 96784904:
                    if (status.equals("error")) {
                        fragment.showPhoneAuth();
                    }
                    break;
                case -1367724422:
                    if (status.equals("cancel")) {
                        fragment.showAuthCode();
                    }
                    break;
            }

            // An unknown status still finishes the activity and returns true; only the three
            // listed statuses also trigger a fragment action.
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.finish();
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public Object invoke(Object url) {
        return this.interceptUrl((String) url);
    }
}
