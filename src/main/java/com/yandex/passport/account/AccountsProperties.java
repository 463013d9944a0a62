/*
 * Holds the settings the library starts with: client credentials and master credentials keyed by
 * environment, an OkHttp client builder, and optionally the host app's package name and version.
 * Instances come from the Builder, from conversion of another PassportProperties, or from
 * withApplication on an existing one, and are never changed after construction. Getters for
 * settings this class does not hold return null, and the credential lookups turn stored
 * PassportCredentials into AuthRequest values.
 */
package com.yandex.passport.account;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportCredentials;
import com.yandex.passport.api.PassportEnvironment;
import com.yandex.passport.api.PassportLogger;
import com.yandex.passport.api.PassportLoginProperties;
import com.yandex.passport.api.PassportProperties;
import com.yandex.passport.api.PassportPushTokenProvider;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * The properties the library is initialized with: client credentials per environment, the HTTP
 * client, and the host application's name and version.
 */
public final class AccountsProperties implements PassportProperties {

    @NonNull
    private final Map<PassportEnvironment, PassportCredentials> credentialsMap;
    @NonNull
    private final Map<PassportEnvironment, PassportCredentials> masterCredentialsMap;
    @NonNull
    private final OkHttpClient.Builder okHttpClientBuilder;
    @Nullable
    private final String applicationPackageName;
    @Nullable
    private final String applicationVersion;

    /**
     * Private, so every instance is made through from, withApplication or the Builder; the maps
     * passed here are kept by reference.
     */
    private AccountsProperties(@NonNull Map<PassportEnvironment, PassportCredentials> credentialsMap,
                               @NonNull Map<PassportEnvironment, PassportCredentials> masterCredentialsMap,
                               @NonNull OkHttpClient.Builder okHttpClientBuilder,
                               @Nullable String applicationPackageName, @Nullable String applicationVersion) {
        this.credentialsMap = credentialsMap;
        this.masterCredentialsMap = masterCredentialsMap;
        this.okHttpClientBuilder = okHttpClientBuilder;
        this.applicationPackageName = applicationPackageName;
        this.applicationVersion = applicationVersion;
    }

    /**
     * Properties as given, or copied from another implementation.
     */
    @NonNull
    public static AccountsProperties from(@NonNull PassportProperties properties) {
        // An AccountsProperties is returned as the same object; others have both maps copied into
        // new HashMaps, keep the same OkHttp builder object, and get no package name or version.
        if (properties instanceof AccountsProperties) {
            return (AccountsProperties) properties;
        }
        return new AccountsProperties(new HashMap<>(properties.getCredentialsMap()),
                new HashMap<>(properties.getMasterCredentialsMap()), properties.getOkHttpClientBuilder(), null, null);
    }

    /**
     * The same properties, with the host application's package name and version.
     */
    @NonNull
    public AccountsProperties withApplication(@NonNull String packageName, @Nullable String version) {
        // The new instance shares this one's maps and OkHttp builder rather than copying them;
        // only package name and version differ.
        return new AccountsProperties(credentialsMap, masterCredentialsMap, okHttpClientBuilder, packageName, version);
    }

    /**
     * The client credentials of the environment, or null when none were given.
     */
    @Nullable
    public AuthRequest getCredentials(@NonNull Environment environment) {
        // Looked up by the internal Environment; the Builder stores its keys converted with
        // Environment.from, so those entries are found. A found value is converted by
        // AuthRequest.factory, which returns it unchanged if it already is a Credentials.
        PassportCredentials credentials = credentialsMap.get(environment);
        return credentials != null ? AuthRequest.factory.fromCredentials(credentials) : null;
    }

    /**
     * getAuthRequest and getClientCredentials both delegate to getCredentials and differ only in
     * name.
     */
    @Nullable
    public AuthRequest getAuthRequest(@NonNull Environment environment) {
        return getCredentials(environment);
    }

    @Nullable
    public AuthRequest getClientCredentials(@NonNull Environment environment) {
        return getCredentials(environment);
    }

    @Nullable
    public String getApplicationPackageName() {
        return applicationPackageName;
    }

    @Nullable
    public String getApplicationVersion() {
        return applicationVersion;
    }

    @NonNull
    @Override
    public Map<PassportEnvironment, PassportCredentials> getCredentialsMap() {
        // Callers get a read-only view of the stored map; writes through it throw
        // UnsupportedOperationException.
        return Collections.unmodifiableMap(credentialsMap);
    }

    @NonNull
    @Override
    public OkHttpClient.Builder getOkHttpClientBuilder() {
        return okHttpClientBuilder;
    }

    @Nullable
    @Override
    public Locale getPreferredLocale() {
        // This and the other nullable getters below always return null: the class stores no
        // locale, sharing flag, logger, legal URLs, default login properties, push token provider,
        // clid, geolocation or URL overrides.
        return null;
    }

    @Nullable
    @Override
    public Boolean isAccountSharingEnabled() {
        return null;
    }

    @Nullable
    @Override
    public PassportLogger getLogger() {
        return null;
    }

    @Nullable
    @Override
    public String getLegalConfidentialUrl() {
        return null;
    }

    @Nullable
    @Override
    public String getLegalRulesUrl() {
        return null;
    }

    @Nullable
    @Override
    public PassportLoginProperties getDefaultLoginProperties() {
        return null;
    }

    @NonNull
    @Override
    public Map<PassportEnvironment, PassportCredentials> getMasterCredentialsMap() {
        // Empty for properties from the Builder, which never fills this map; only from can carry
        // master credentials in.
        return Collections.unmodifiableMap(masterCredentialsMap);
    }

    @Nullable
    @Override
    public PassportPushTokenProvider getPushTokenProvider() {
        return null;
    }

    @Nullable
    @Override
    public String getApplicationClid() {
        return null;
    }

    @Nullable
    @Override
    public String getDeviceGeoLocation() {
        return null;
    }

    @Nullable
    @Override
    public String getBackendHost() {
        return null;
    }

    @Nullable
    @Override
    public String getWebLoginUrlOverride() {
        return null;
    }

    @Nullable
    @Override
    public String getFrontendUrlOverride() {
        return null;
    }

    /**
     * Collects credentials per environment and the HTTP client builder.
     */
    public static final class Builder implements PassportProperties.Builder {
        @NonNull
        private final Map<PassportEnvironment, PassportCredentials> credentialsMap = new HashMap<>();
        @Nullable
        private OkHttpClient.Builder okHttpClientBuilder;

        /**
         * Credentials are kept per environment as given (encoded); a second call for an
         * environment replaces the first.
         */
        @NonNull
        @Override
        public Builder addCredentials(@NonNull PassportEnvironment environment, @NonNull PassportCredentials credentials) {
            // The public environment is converted to Environment before it is used as key,
            // matching the type getCredentials looks up with.
            credentialsMap.put(Environment.from(environment), credentials);
            return this;
        }

        @NonNull
        @Override
        public Builder setOkHttpClientBuilder(@NonNull OkHttpClient.Builder okHttpClientBuilder) {
            this.okHttpClientBuilder = okHttpClientBuilder;
            return this;
        }

        @NonNull
        @Override
        public AccountsProperties build() {
            // The credentials map is copied, so addCredentials calls after build do not reach the
            // built properties; without a set OkHttp builder a new default one is made.
            return new AccountsProperties(new HashMap<>(credentialsMap), new HashMap<PassportEnvironment, PassportCredentials>(),
                    okHttpClientBuilder != null ? okHttpClientBuilder : new OkHttpClient.Builder(), null, null);
        }
    }
}
