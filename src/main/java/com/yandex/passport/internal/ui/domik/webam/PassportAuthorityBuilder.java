/*
 * A Kotlin function that takes a suffix and, when the stored authority starts with "passport.",
 * sets the builder's authority with that suffix inserted after "passport". It returns the same
 * builder in either case.
 */
package com.yandex.passport.internal.ui.domik.webam;

import android.net.Uri;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class PassportAuthorityBuilder extends Lambda<Uri.Builder> implements Function1<String, Uri.Builder> {
    public final String authority;
    public final Uri.Builder uri;

    public PassportAuthorityBuilder(String authority, Uri.Builder uri) {
        super(1);
        this.authority = authority;
        this.uri = uri;
    }

    @Override
    public final Uri.Builder invoke(String suffix) {
        Uri.Builder builder = uri;
        // Example: authority "passport.host" with suffix "-test" becomes "passport-test.host". The
        // prefix check is case-sensitive, and other authorities leave the builder unchanged.
        if (StringsKt.startsWith(authority, "passport.", false)) {
            builder = builder.authority(StringsKt.replace(authority, "passport.", "passport" + suffix + ".", false));
        }
        return builder;
    }
}
