package com.yandex.passport.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * Properties of {@link Passport} library.
 */
public interface PassportProperties {

    /**
     * Only credentials and the OkHttp client builder can be set here. The logger, locale, URLs and
     * other values have no setter in this builder. The client is supplied as a builder, not as a
     * built OkHttpClient.
     */
    interface Builder {
        /**
         * Add credentials for environment. You can use {@link Passport#PASSPORT_ENVIRONMENT_PRODUCTION} and
         * other environments defined in {@link Passport} as {@code environment} value.
         *
         * @param environment environment to add credentials for
         * @param credentials credentials for this environment
         * @return builder
         */
        @NonNull
        Builder addCredentials(@NonNull PassportEnvironment environment, @NonNull PassportCredentials credentials);

        /**
         * Set custom okHttpClient to use in passport backend calls.
         *
         * @param okHttpClientBuilder builder of okHttpClient for use in passport backend calls
         * @return builder
         */
        @NonNull
        Builder setOkHttpClientBuilder(@NonNull OkHttpClient.Builder okHttpClientBuilder);

        /**
         * Create {@link PassportProperties} object with properties configured.
         *
         * @return {@link PassportProperties} object
         */
        @NonNull
        PassportProperties build();

    }

    /**
     * All {@link PassportCredentials} categorized by {@link PassportEnvironment}.
     *
     * @return credential map
     */
    @NonNull
    Map<PassportEnvironment, PassportCredentials> getCredentialsMap();

    /**
     * Gets OkHttpClient builder.
     *
     * @return builder
     */
    @NonNull
    OkHttpClient.Builder getOkHttpClientBuilder();

    /**
     * @return preferred locale
     */
    @Nullable
    Locale getPreferredLocale();

    /**
     * Whether account sharing is enabled.
     *
     * @return {@code true} if account sharing is enabled, {@code false} otherwise, or {@code null}
     */
    @Nullable
    Boolean isAccountSharingEnabled();

    /**
     * @return instance of PassportLogger
     */
    @Nullable
    PassportLogger getLogger();

    /**
     * Customize url that leads to your confidential document.
     *
     * @return String containing confidential url.
     */
    @Nullable
    String getLegalConfidentialUrl();

    /**
     * Customize url that leads to your license agreement document.
     *
     * @return String containing rules url.
     */
    @Nullable
    String getLegalRulesUrl();

    /**
     * Default login properties.
     *
     * @return default login properties
     */
    @Nullable
    PassportLoginProperties getDefaultLoginProperties();

    /**
     * Master {@link PassportCredentials} categorized by {@link PassportEnvironment}.
     *
     * @return credential map
     */
    @NonNull
    Map<PassportEnvironment, PassportCredentials> getMasterCredentialsMap();

    /**
     * May be null.
     */
    @Nullable
    PassportPushTokenProvider getPushTokenProvider();

    /**
     * Gets applicationClid specified for this app.
     *
     * @return applicationClid if set.
     */
    @Nullable
    String getApplicationClid();

    /**
     * Device geo location.
     *
     * @return String containing device geo location.
     */
    @Nullable
    String getDeviceGeoLocation();

    /**
     * Override backend host.
     *
     * @return String containing the backend host.
     */
    @Nullable
    String getBackendHost();

    /**
     * Override server url for web app auth.
     *
     * @return String containing webLoginUrl
     */
    @Nullable
    String getWebLoginUrlOverride();

    /**
     * Override url server for frontend.
     *
     * @return String containing frontendUrl
     */
    @Nullable
    String getFrontendUrlOverride();
}
