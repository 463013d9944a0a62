/*
 * Holds the inputs for a web sign-in link and is built through Builder. Builder requires a uid and
 * a return url, and the domain is optional. The builder owns a mutable map of analytics parameters
 * and gives each built object its own copy, so later changes to the builder don't reach objects
 * already built.
 */
package com.yandex.passport.auth.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.Uid;

import java.util.HashMap;
import java.util.Map;

/**
 * What a sign-in link into the web is built from: the account, the page to return to, the domain
 * for the user's locale and the analytics parameters.
 */
public final class LoginProperties {

    @NonNull
    private final Uid uid;
    @NonNull
    private final String returnUrl;
    @Nullable
    private final String tld;
    @NonNull
    private final Map<String, String> analyticsParams;

    public LoginProperties(@NonNull Uid uid, @NonNull String returnUrl, @Nullable String tld,
                           @NonNull Map<String, String> analyticsParams) {
        this.uid = uid;
        this.returnUrl = returnUrl;
        this.tld = tld;
        // The map is kept by reference, so a map passed straight to this constructor stays shared
        // with the caller. getAnalyticsParams returns that same map.
        this.analyticsParams = analyticsParams;
    }

    @NonNull
    public Uid getUid() {
        return uid;
    }

    @NonNull
    public String getReturnUrl() {
        return returnUrl;
    }

    @Nullable
    public String getTld() {
        return tld;
    }

    @NonNull
    public Map<String, String> getAnalyticsParams() {
        return analyticsParams;
    }

    public static final class Builder {
        @Nullable
        private Uid uid;
        @Nullable
        private String returnUrl;
        @Nullable
        private String tld;
        @NonNull
        private final Map<String, String> analyticsParams = new HashMap<>();

        @NonNull
        public Builder setUid(@NonNull Uid uid) {
            this.uid = uid;
            return this;
        }

        @NonNull
        public Builder setReturnUrl(@NonNull String returnUrl) {
            this.returnUrl = returnUrl;
            return this;
        }

        @NonNull
        public Builder setTld(@Nullable String tld) {
            this.tld = tld;
            return this;
        }

        /**
         * Throws IllegalStateException without a uid or a return url.
         */
        @NonNull
        public LoginProperties build() {
            // tld may stay null. build reads the fields without clearing them, so one builder can
            // produce several objects with the same values.
            if (uid == null || returnUrl == null) {
                throw new IllegalStateException("uid and returnUrl are required");
            }
            return new LoginProperties(uid, returnUrl, tld, new HashMap<>(analyticsParams));
        }
    }
}
