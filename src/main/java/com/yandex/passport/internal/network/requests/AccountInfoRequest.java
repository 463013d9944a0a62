/*
 * Describes the account bundle request: it holds a token and two flags, and when called as a
 * Function1 it writes the path, a consumer OAuth header and two query parameters onto the given
 * UrlRequestBuilder.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.UrlRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AccountInfoRequest extends Lambda implements Function1 {
    public final String accessToken;
    public final boolean needDisplayNameVariants;
    public final boolean needSocialProfiles;

    public AccountInfoRequest(String accessToken, boolean needDisplayNameVariants, boolean needSocialProfiles) {
        super(1);
        this.accessToken = accessToken;
        this.needDisplayNameVariants = needDisplayNameVariants;
        this.needSocialProfiles = needSocialProfiles;
    }

    public final void applyTo(UrlRequestBuilder builder) {
        // path, then the authorization header from scheme and token
        builder.appendPath("/1/bundle/account/");
        builder.addHeader("Ya-Consumer-Authorization", "OAuth " + accessToken);
        // Boolean.toString sends the literal "true" or "false", so a false flag is still sent
        // rather than left out.
        builder.addQueryParameter("need_display_name_variants", Boolean.toString(needDisplayNameVariants));
        builder.addQueryParameter("need_social_profiles", Boolean.toString(needSocialProfiles));
    }

    /**
     * The argument must be a UrlRequestBuilder or the cast throws ClassCastException; Unit is
     * returned because the builder is changed in place.
     */
    @Override
    public Object invoke(Object obj) {
        applyTo((UrlRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
