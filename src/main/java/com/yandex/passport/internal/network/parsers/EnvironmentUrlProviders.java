/*
 * Looks up, for a given environment, the API backend configuration and the web URL builder from
 * two maps supplied at construction. The maps are stored by reference, not copied, so they are
 * read as they stand at lookup time. Each lookup fails fast with a RuntimeException when the
 * environment has no entry, rather than returning null.
 */
package com.yandex.passport.internal.network.parsers;

import androidx.annotation.NonNull;

import com.yandex.passport.account.Environment;

import java.util.Map;

/**
 * Хранит информацию о том, какой набор url'ов соответствует какому окружению
 */

public class EnvironmentUrlProviders {
    @NonNull
    public final Map<Environment, ApiBackend> urlConfigs;
    @NonNull
    public final Map<Environment, WebUrlBuilder> webUrlBuilders;

    public EnvironmentUrlProviders(@NonNull Map<Environment, ApiBackend> urlConfigs,
                                   @NonNull Map<Environment, WebUrlBuilder> webUrlBuilders) {
        this.urlConfigs = urlConfigs;
        this.webUrlBuilders = webUrlBuilders;
    }

    @NonNull
    public ApiBackend requireBackendConfig(@NonNull Environment environment) {
        // A missing key and a key mapped to null are handled the same way: both throw below.
        ApiBackend config = urlConfigs.get(environment);
        if (config == null) {
            throw new RuntimeException("You must specify one of the possible passport environments");
        }
        return config;
    }

    @NonNull
    public ApiBackend getClient(@NonNull Environment environment) {
        // Same lookup and same failure as requireBackendConfig.
        return requireBackendConfig(environment);
    }

    public WebUrlBuilder requireUrlBuilder(@NonNull Environment environment) {
        WebUrlBuilder builder = webUrlBuilders.get(environment);
        if (builder == null) {
            throw new RuntimeException("You must specify one of the possible passport environments");
        }
        return builder;
    }
}
