/*
 * Builds the network pieces for the account backend: an OkHttp client, an API backend and a web
 * URL builder for each environment, a response parser, a request helper, a bitmap loader and a
 * social login client. Factories in this package call these methods, and buildApiEnvironments
 * gathers the per-environment backends and frontends into one EnvironmentUrlProviders keyed by
 * Environment. Every backend and frontend method gets its OAuth client credentials from
 * getOauthCredentials, so credentials set in AccountsProperties take the place of the built-in
 * pairs. The class has no instance fields. Its only shared data is the static host table, which is
 * filled once when the class loads.
 */
package com.yandex.passport.di.factory;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.yandex.passport.api.PassportSocial;
import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.account.ClientCredentials;
import com.yandex.passport.account.Clock;
import com.yandex.passport.account.Environment;
import com.yandex.passport.analytics.AnalyticsTrackerWrapper;
import com.yandex.passport.analytics.ClientStorage;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.analytics.RequestHelper;
import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.internal.network.parsers.ApiBackend;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.internal.network.parsers.WebUrlBuilder;
import com.yandex.passport.internal.network.requests.BitmapLoader;
import com.yandex.passport.internal.network.requests.PassportRequestFactory;
import com.yandex.passport.gms.resolution.DefaultSocialClient;
import com.yandex.passport.gms.resolution.GoogleSocialClient;
import com.yandex.passport.gms.resolution.SocialAuthClient;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class BackendModule {

    // Frontend host patterns and the environments they belong to
    public static final Map<String, Environment> hostToEnvironment;

    static {
        // The table is a plain HashMap that is written only in this static block. Keys containing
        // %s are format patterns whose last host label is left as a placeholder, while the two
        // team entries are fixed host names.
        hostToEnvironment = new HashMap<>();
        hostToEnvironment.put("passport.yandex.%s", Environment.PRODUCTION);
        hostToEnvironment.put("passport-test.yandex.%s", Environment.TESTING);
        hostToEnvironment.put("passport-rc.yandex.%s", Environment.RC);
        hostToEnvironment.put("passport.yandex-team.ru", Environment.TEAM_PRODUCTION);
        hostToEnvironment.put("passport-test.yandex-team.ru", Environment.TEAM_TESTING);
    }

    @NonNull
    public String getBackendUrl(@NonNull AccountsProperties accountsProperties) {
        String str = accountsProperties.getBackendHost();
        if (TextUtils.isEmpty(str)) {
            return "https://mobileproxy.passport.yandex.net";
        } else {
            return "https://" + str;
        }
    }

    /**
     * Re-keys both maps from integer codes to Environment. If two codes resolve to the same
     * environment, the entry iterated later overwrites the earlier one. Empty input maps give a
     * result with no environments.
     */
    @NonNull
    public EnvironmentUrlProviders buildApiEnvironments(@NonNull Map<Integer, ApiBackend> apiBackends, @NonNull Map<Integer, WebUrlBuilder> webUrlBuilders) {
        // Both maps are created fresh on every call, so EnvironmentUrlProviders objects from
        // separate calls never share a map.
        Map<Environment, ApiBackend> apiEnvironments = new ArrayMap<>();
        Map<Environment, WebUrlBuilder> webUrlBuilders1 = new ArrayMap<>();

        for (Map.Entry<Integer, ApiBackend> v : apiBackends.entrySet()) {
            // The input maps are only read. Each integer key passes through Environment.from
            // before it is stored.
            apiEnvironments.put(Environment.from(v.getKey()), v.getValue());
        }
        for (Map.Entry<Integer, WebUrlBuilder> v : webUrlBuilders.entrySet()) {
            webUrlBuilders1.put(Environment.from(v.getKey()), v.getValue());
        }
        return new EnvironmentUrlProviders(apiEnvironments, webUrlBuilders1);
    }

    @NonNull
    public WebUrlBuilder createRcFrontend(@NonNull AppContextHelper appContextHelper, @NonNull ClientStorage clientStorage, @NonNull AccountsProperties accountsProperties) {
        // The three string arguments are format patterns with a %s placeholder. RC reuses the
        // production second pattern but has its own first and fourth patterns. Its RC credentials
        // resolve to the production pair unless the properties override them.
        return new WebUrlBuilder(
                "https://passport-rc.yandex.%s",
                "https://social.yandex.%s",
                getOauthCredentials(accountsProperties, Environment.RC),
                "https://yx%s.oauth-rc.yandex.ru",
                appContextHelper,
                clientStorage,
                accountsProperties
        );
    }

    @NonNull
    public ApiBackend createProductionBackend(
            @NonNull OkHttpClient okHttpClient,
            @NonNull ResponseParser authApi,
            @NonNull RequestHelper requestHelper,
            @NonNull Map<Integer, String> backendUrlMap,
            @NonNull ClientStorage clientStorage,
            @NonNull AppContextHelper appContextHelper,
            @NonNull AccountsProperties accountsProperties) {
        // The base URL is whatever backendUrlMap holds under key 1. If that key is absent, Map.get
        // returns null, and the null is what PassportRequestFactory receives.
        return new ApiBackend(okHttpClient, new PassportRequestFactory(backendUrlMap.get(1), clientStorage), getOauthCredentials(accountsProperties, Environment.PRODUCTION), authApi, requestHelper, clientStorage, appContextHelper);
    }


    @NonNull
    public ApiBackend createRcBackend(@NonNull OkHttpClient okHttpClient, @NonNull ResponseParser authApi, @NonNull RequestHelper requestHelper,
                               @NonNull ClientStorage clientStorage,
                               @NonNull AppContextHelper appContextHelper,
                               @NonNull AccountsProperties accountsProperties) {
        // Unlike production and testing, the RC, team and team-test backends use fixed base URLs
        // and never consult a URL map.
        return new ApiBackend(okHttpClient, new PassportRequestFactory("https://mobileproxy-rc.passport.yandex.net", clientStorage), getOauthCredentials(accountsProperties, Environment.RC), authApi, requestHelper, clientStorage, appContextHelper);

    }

    @NonNull
    public ApiBackend createTestBackend(
            @NonNull OkHttpClient okHttpClient,
            @NonNull ResponseParser authApi,
            @NonNull RequestHelper requestHelper,
            @NonNull Map<Integer, String> backendUrlMap,
            @NonNull ClientStorage clientStorage,
            @NonNull AppContextHelper appContextHelper,
            @NonNull AccountsProperties accountsProperties) {
        // The testing base URL comes from key 3 of the same map. This method does not call
        // getTestBackendUrl.
        return new ApiBackend(okHttpClient, new PassportRequestFactory(backendUrlMap.get(3), clientStorage), getOauthCredentials(accountsProperties, Environment.TESTING), authApi, requestHelper, clientStorage, appContextHelper);
    }

    @NonNull
    public WebUrlBuilder createProductionFrontend(@NonNull AppContextHelper appContextHelper, @NonNull ClientStorage clientStorage, @NonNull AccountsProperties accountsProperties) {
        return new WebUrlBuilder(
                "https://passport.yandex.%s",
                "https://social.yandex.%s",
                getOauthCredentials(accountsProperties, Environment.PRODUCTION),
                "https://yx%s.oauth.yandex.ru",
                appContextHelper,
                clientStorage,
                accountsProperties
        );
    }

    @NonNull
    public WebUrlBuilder createTestFrontend(@NonNull AppContextHelper appContextHelper, @NonNull ClientStorage clientStorage, @NonNull AccountsProperties accountsProperties) {
        String frontendUrlOverride = accountsProperties.getFrontendUrlOverride();
        // Only null selects the default testing pattern. An empty string is passed through
        // unchanged as the first pattern.
        if (frontendUrlOverride == null) {
            frontendUrlOverride = "https://passport-test.yandex.%s";
        }
        return new WebUrlBuilder(
                frontendUrlOverride,
                "https://social-test.yandex.%s",
                getOauthCredentials(accountsProperties, Environment.TESTING),
                "https://yx%s.oauth-test.yandex.ru",
                appContextHelper,
                clientStorage,
                accountsProperties
        );
    }

    @NonNull
    public ApiBackend createYateamBackend(@NonNull OkHttpClient okHttpClient,
                                   @NonNull ResponseParser authApi,
                                   @NonNull RequestHelper requestHelper,
                                   @NonNull ClientStorage clientStorage,
                                   @NonNull AppContextHelper appContextHelper,
                                   @NonNull AccountsProperties accountsProperties) {
        // Pairs the team proxy with TEAM_PRODUCTION credentials, the same environment that
        // createTeamFrontend uses.
        return new ApiBackend(okHttpClient, new PassportRequestFactory("https://mobileproxy-yateam.passport.yandex.net", clientStorage), getOauthCredentials(accountsProperties, Environment.TEAM_PRODUCTION), authApi, requestHelper, clientStorage, appContextHelper);
    }

    @NonNull
    public WebUrlBuilder createTeamFrontend(@NonNull AppContextHelper appContextHelper, @NonNull ClientStorage clientStorage, @NonNull AccountsProperties accountsProperties) {
        // Team frontends use a fixed host with no placeholder and pass empty strings as the second
        // and fourth patterns.
        return new WebUrlBuilder(
                "https://passport.yandex-team.ru",
                "",
                getOauthCredentials(accountsProperties, Environment.TEAM_PRODUCTION),
                "",
                appContextHelper,
                clientStorage,
                accountsProperties
        );
    }

    @NonNull
    public ApiBackend createYateamTestBackend(@NonNull OkHttpClient okHttpClient,
                                       @NonNull ResponseParser authApi,
                                       @NonNull RequestHelper requestHelper,
                                       @NonNull ClientStorage clientStorage,
                                       @NonNull AppContextHelper appContextHelper,
                                       @NonNull AccountsProperties accountsProperties) {
        // Wired the same way as createYateamBackend, but with the team-testing proxy and
        // TEAM_TESTING credentials.
        return new ApiBackend(
                okHttpClient, new PassportRequestFactory("https://mobileproxy-yateam-test.passport.yandex.net", clientStorage),
                getOauthCredentials(accountsProperties, Environment.TEAM_TESTING),
                authApi,
                requestHelper,
                clientStorage,
                appContextHelper
        );
    }

    @NonNull
    public WebUrlBuilder createTestTeamFrontend(@NonNull AppContextHelper appContextHelper, @NonNull ClientStorage clientStorage, @NonNull AccountsProperties accountsProperties) {
        // Mirrors createTeamFrontend, using the team-testing host and TEAM_TESTING credentials.
        return new WebUrlBuilder(
                "https://passport-test.yandex-team.ru",
                "",
                getOauthCredentials(accountsProperties, Environment.TEAM_TESTING),
                "",
                appContextHelper,
                clientStorage,
                accountsProperties
        );
    }

    @NonNull
    public String getTestBackendUrl() {
        // A fixed value that does not depend on AccountsProperties.
        return "https://mobileproxy-test.passport.yandex.net";
    }

    @NonNull
    public ResponseParser createAuthApi(@NonNull AnalyticsTrackerWrapper authResultHandler, @NonNull Clock serverSettings) {
        // The names differ from the types: the AnalyticsTrackerWrapper and the Clock go straight
        // to ResponseParser in that order.
        return new ResponseParser(authResultHandler, serverSettings);
    }

    @NonNull
    public RequestHelper createRequestHelper(@NonNull AnalyticsTrackerWrapper credentialsProvider) {
        // Builds a new RequestHelper on each call around the single wrapper it receives.
        return new RequestHelper(
                credentialsProvider
        );
    }

    @NonNull
    public SocialAuthClient createSocialClient(@NonNull EventReporter eventReporter, @NonNull Context context) {
        // Chooses the client at call time. GoogleSocialClient is used when
        // PassportSocial.isGooglePlayServicesAvailable returns true for the context; otherwise
        // DefaultSocialClient is used, and it receives no event reporter.
        if (PassportSocial.isGooglePlayServicesAvailable(context)) {
            return new GoogleSocialClient(eventReporter);
        } else {
            return new DefaultSocialClient();
        }
    }

    // Credentials configured in the properties win over the built-in ones for the environment
    @NonNull
    public static ClientCredentials getOauthCredentials(@NonNull AccountsProperties options, @NonNull Environment environment) {
        // A null from the properties means there is no override for this environment, so the
        // built-in table below is used.
        ClientCredentials credentials = options.getCredentials(environment);

        if (credentials != null) {
            return credentials;
        }

        // Built-in pairs are passed to the factory exactly as stored, and PRODUCTION and RC use
        // the same pair. An environment with neither configured nor built-in credentials throws
        // IllegalArgumentException, so a new Environment value needs one or the other.
        if (environment == Environment.PRODUCTION) {
            return ClientCredentials.CredentialsFactory.create("ixnjN8BEmi9OU0ifuyHE/ZiAlm37wI/2TrjUvOxE+sKGbcEOyOL9IxAvw7CWru/K", "iU22HYpAkbcAJLV6lf7Rn88TkDyl3p75/4+lBDT44hOpil36erxpPGmkTrRmttym");
        } else if (environment == Environment.TESTING) {
            return ClientCredentials.CredentialsFactory.create("30ijQ8HRkf8fOch+o6dM+So9Fehlk2+ASN3yODd9zekCziVhTFSM/dTo7s0CpQTV", "3xG+FMWbiixHYFg0z0/I+1BkFIKCfkpwGRwL0uuZ7sxAc2I+CTGo7OY80zvM16j0");
        } else if (environment == Environment.RC) {
            return ClientCredentials.CredentialsFactory.create("ixnjN8BEmi9OU0ifuyHE/ZiAlm37wI/2TrjUvOxE+sKGbcEOyOL9IxAvw7CWru/K", "iU22HYpAkbcAJLV6lf7Rn88TkDyl3p75/4+lBDT44hOpil36erxpPGmkTrRmttym");
        } else if (environment == Environment.TEAM_PRODUCTION) {
            return ClientCredentials.CredentialsFactory.create("0Bq4TcSQfi2iF7Q2fwSBcKVWvhJCWwWCPHzavJBIRW+btGnEjNb8eqFhetj3JYs6", "jUy+IriOzS5qErnojdoK+lapyugOeQuGoh3b76HNNo/1abMto/z0mHWAAwZn8JIH");
        } else if (environment == Environment.TEAM_TESTING) {
            return ClientCredentials.CredentialsFactory.create("jR7vSfejmzeJSgBihajIb+Z3zN7XIrlPRKDQUgnzksgPMGM24JpbJkjbSh/tW2Cb", "iU/eUpTJ3EdWTol6msIFgYOUoQJ3pzSnAL+VCgm7FTgx3Hk/slKXuA+/ELIcSsBj");
        } else {
            throw new IllegalArgumentException("Unknown environment " + environment);
        }
    }

    @NonNull
    public OkHttpClient createOkHttpClient(@NonNull AccountsProperties accountsProperties) {
        // Starts from the builder supplied by the properties. Each of the connect, read and write
        // timeouts is then set to 30 seconds, replacing whatever that builder held for them, while
        // its other settings are kept.
        return accountsProperties.getOkHttpClientBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    @NonNull
    public BitmapLoader createApiClient(@NonNull OkHttpClient okHttpClient) {
        // Uses the given OkHttpClient as it is and creates a new loader on every call.
        return new BitmapLoader(okHttpClient);
    }
}
