/*
 * Builds the addresses used by the web-based account flows from String.format patterns, the
 * current UI language and locale, device data and client credentials. Most builders start from one
 * of two hosts: getHostUrl fills baseUrlFormat with a domain suffix chosen from the UI locale's
 * language, while getLocalizedHostUrl fills domainUrlFormat with a suffix chosen from the UI
 * language string. Both look the suffix up in LANGUAGE_DOMAINS and fall back to "com". A builder
 * then appends a path and query parameters through Uri.Builder, which encodes each value.
 * Instances keep only final fields set in the constructor, so every call reads live language and
 * device data.
 */
package com.yandex.passport.internal.network.parsers;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;

import com.yandex.passport.R;
import com.yandex.passport.api.PassportWebAmProperties;
import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.account.ClientCredentials;
import com.yandex.passport.analytics.ClientStorage;
import com.yandex.passport.experiments.ExperimentsSchema;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Построитель url'ов для работы с webview-авторизацией
 */
public class WebUrlBuilder {

    /**
     * Maps a language code to a domain suffix; any language not listed falls back to "com" in
     * every lookup below, and several languages share "ru". The map is public, static and mutable,
     * so any change to it affects every URL built afterwards.
     */
    public static final Map<String, String> LANGUAGE_DOMAINS = new HashMap<>();
    static {
        LANGUAGE_DOMAINS.put("be", "by");
        LANGUAGE_DOMAINS.put("tr", "com.tr");
        LANGUAGE_DOMAINS.put("kk", "kz");
        LANGUAGE_DOMAINS.put("et", "ee");
        LANGUAGE_DOMAINS.put("hy", "ru");
        LANGUAGE_DOMAINS.put("ka", "ru");
        LANGUAGE_DOMAINS.put("ru", "ru");
        LANGUAGE_DOMAINS.put("uk", "ua");
        LANGUAGE_DOMAINS.put("pl", "pl");
        LANGUAGE_DOMAINS.put("fi", "fi");
        LANGUAGE_DOMAINS.put("lv", "lv");
        LANGUAGE_DOMAINS.put("lt", "lt");
    }

    /**
     * A pattern with one %s for a domain suffix, filled by formatDomainUrl for the locale host,
     * the session URI and the "com" login page.
     */
    @NonNull
    public final String baseUrlFormat;
    /**
     * A pattern of the same kind, read only by getLocalizedHostUrl for the broker and bind URLs.
     */
    @NonNull
    public final String domainUrlFormat;
    @NonNull
    public final AccountsProperties config;
    @NonNull
    public final ClientCredentials credentials;
    /**
     * Filled with a host supplied by the caller, only in buildMagicLinkFinishUrl.
     */
    @NonNull
    public final String yandexUrlFormat;
    @NonNull
    public final AppContextHelper accountInfo;
    @NonNull
    public final ClientStorage deviceInfo;

    public WebUrlBuilder(@NonNull String baseUrlFormat,
                         @NonNull String domainUrlFormat,
                         @NonNull ClientCredentials credentials,
                         @NonNull String yandexUrlFormat,
                         @NonNull AppContextHelper accountInfo,
                         @NonNull ClientStorage deviceInfo,
                         @NonNull AccountsProperties config) {
        this.baseUrlFormat = baseUrlFormat;
        this.domainUrlFormat = domainUrlFormat;
        this.config = config;
        this.credentials = credentials;
        this.yandexUrlFormat = yandexUrlFormat;
        this.accountInfo = accountInfo;
        this.deviceInfo = deviceInfo;
    }

    @NonNull
    private String getHostUrl() {
        // Uses the language of the UI locale: for example, a locale whose language is "uk" gives
        // "ua", and "de" gives "com".
        return formatDomainUrl(getDomainForLocale(accountInfo.getUiLocale()));
    }

    @NonNull
    private String getLocalizedHostUrl() {
        // Unlike getHostUrl, this keys the lookup by getUiLanguage and formats with
        // domainUrlFormat, so the two hosts can differ for the same user.
        String domain = LANGUAGE_DOMAINS.get(accountInfo.getUiLanguage());
        if (domain == null) {
            domain = "com";
        }
        // Locale.US keeps the formatting independent of the device's default locale.
        return String.format(Locale.US, domainUrlFormat, domain);
    }

    @CheckResult
    @NonNull
    @RequiresApi(api = 17)
    public Uri.Builder buildAmUriBuilder(Context context,
                                         @Nullable PassportWebAmProperties customization,
                                         ExperimentsSchema experiments) {
        // Starts from the page chosen by getWebLoginUrl, whose precedence is explained there.
        Uri amUriToModify = Uri.parse(getWebLoginUrl(context, customization));
        String scheme = amUriToModify.getScheme();
        // Only http(s) pages receive the lang, locale and app parameters; a page with any other
        // scheme comes back as a builder with nothing added.
        if (scheme.startsWith("http")) {
            Uri.Builder amUriBuilder = amUriToModify.buildUpon();
            // The language counts as unsupported whenever the customization asks to ignore the
            // fallback; otherwise isLanguageSupported decides, based on the experiments.
            boolean langIsSupported = !(customization != null && customization.ignoreUnsupportedLanguageFallback())
                    && accountInfo.isLanguageSupported(experiments);

            String uiLanguage = accountInfo.getUiLanguage();
            // An unsupported or empty language becomes "en"; for example, a supported "ru" gives
            // lang=ru.
            amUriBuilder.appendQueryParameter("lang", langIsSupported && !TextUtils.isEmpty(uiLanguage) ? uiLanguage : "en");

            Locale locale = accountInfo.getUiLocale();
            String country = locale.getCountry();
            // The "locale" parameter carries only the country code: ru_RU sends RU, while an
            // unsupported language or a locale without a country sends US.
            amUriBuilder.appendQueryParameter("locale", langIsSupported && !TextUtils.isEmpty(country) ? country : "US");

            // Each app parameter is appended after lang and locale; a key equal to one of those
            // adds a second value rather than replacing it.
            Map<String, String> appParams = deviceInfo.getAppParams();
            for (Map.Entry<String, String> entry : appParams.entrySet()) {
                amUriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            return amUriBuilder;
        } else {
            return amUriToModify.buildUpon();
        }
    }

    @CheckResult
    @NonNull
    public Uri buildSessionUri(@NonNull String trackId, @NonNull String host) {
        // host is a domain suffix inserted into baseUrlFormat, not a full address;
        // buildSessionUriFromBase takes a complete base instead.
        return Uri.parse(formatDomainUrl(host))
                .buildUpon()
                .appendEncodedPath("auth/session")
                .appendQueryParameter("track_id", trackId)
                .build();
    }

    @CheckResult
    @NonNull
    public Uri buildSessionUriFromBase(@NonNull String trackId, @NonNull String baseUrl) {
        // The base URL is used as given, with no format or locale lookup.
        return Uri.parse(baseUrl)
                .buildUpon()
                .appendEncodedPath("auth/session")
                .appendQueryParameter("track_id", trackId)
                .build();
    }

    @CheckResult
    @NonNull
    public String buildAuthUrl(@NonNull String retpath, @NonNull String backpath) {
        // retpath and backpath are query-encoded by Uri.Builder, so they may carry their own query
        // strings.
        return Uri.parse(getHostUrl())
                .buildUpon()
                .appendEncodedPath("auth")
                .appendQueryParameter("retpath", retpath)
                .appendQueryParameter("backpath", backpath)
                .toString();
    }

    @NonNull
    private String formatDomainUrl(@NonNull String domain) {
        return String.format(Locale.US, baseUrlFormat, domain);
    }

    @CheckResult
    @NonNull
    public String buildSocialNativeStartUrl(@NonNull String provider,
                                            @NonNull String consumer,
                                            @NonNull String retpath,
                                            @NonNull String application) {
        Uri.Builder uriBuilder = Uri.parse(getHostUrl())
                .buildUpon()
                .appendEncodedPath("auth/social/native_start")
                .appendQueryParameter("consumer", consumer)
                .appendQueryParameter("provider", provider)
                .appendQueryParameter("application", application)
                .appendQueryParameter("retpath", retpath)
                .appendQueryParameter("place", "query")
                .appendQueryParameter("display", "touch");

        // device_id is added only when a cached id exists; no id is fetched here.
        String deviceId = deviceInfo.getCachedDeviceId();
        if (deviceId != null) {
            uriBuilder.appendQueryParameter("device_id", deviceId);
        }
        return uriBuilder.toString();
    }

    @CheckResult
    @NonNull
    public String buildSocialStartUrl(@NonNull String provider, @NonNull String consumer,
                                      @NonNull String retpath, @NonNull String codeChallenge,
                                      @Nullable String application) {
        // Extends the native-start parameters with a code challenge using the S256 method;
        // application is optional here.
        Uri.Builder uriBuilder = Uri.parse(getHostUrl())
                .buildUpon()
                .appendEncodedPath("auth/social/start")
                .appendQueryParameter("consumer", consumer)
                .appendQueryParameter("provider", provider)
                .appendQueryParameter("retpath", retpath)
                .appendQueryParameter("code_challenge", codeChallenge)
                .appendQueryParameter("place", "query")
                .appendQueryParameter("display", "touch")
                .appendQueryParameter("code_challenge_method", "S256")
                .appendQueryParameter("passthrough_errors", "UserDeniedError");

        String deviceId = deviceInfo.getCachedDeviceId();
        if (deviceId != null) {
            uriBuilder.appendQueryParameter("device_id", deviceId);
        }
        // Appended last, and only when given.
        if (application != null) {
            uriBuilder.appendQueryParameter("application", application);
        }

        return uriBuilder.toString();
    }

    @CheckResult
    @NonNull
    public Uri buildCloseWebviewUri() {
        // Other builders use this page as a return target: buildPasswordUrl passes it as retpath,
        // and buildReturnPath adds its query to it.
        return Uri.parse(getHostUrl())
                .buildUpon()
                .appendEncodedPath("closewebview")
                .build();
    }

    /**
     * Where the sign-in link sends the browser once opened: the page that closes the web view,
     * naming the client, the application and the device that wait for the link.
     */
    @NonNull
    public String buildReturnPath(@NonNull String clientId, @NonNull String packageName, @NonNull String deviceId) {
        // Because it builds on buildCloseWebviewUri, the return path follows the same locale host
        // as the other pages.
        return buildCloseWebviewUri().buildUpon()
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("app_id", packageName)
                .appendQueryParameter("device_id", deviceId)
                .toString();
    }

    @NonNull
    private String formatPathUrl(@NonNull String path) {
        return String.format(Locale.US, yandexUrlFormat, path);
    }

    @CheckResult
    @NonNull
    @RequiresApi(api = 17)
    public String getWebLoginUrl(@NonNull Context context,
                                 @Nullable PassportWebAmProperties customization) {
        // Precedence: the configured override, then the string resource, then an address generated
        // from the host.
        String webLoginUrl = config.getWebLoginUrlOverride();
        if (webLoginUrl != null) {
            if (!webLoginUrl.contains("://")) {
                webLoginUrl = "https://".concat(webLoginUrl);
            }
            return webLoginUrl;
        }

        webLoginUrl = getStringOrNull(context, R.string.passport_web_am_url);
        // An empty value sets no page, like a missing one: the environment's page is used.
        if (!TextUtils.isEmpty(webLoginUrl)) {
            return webLoginUrl;
        }

        // Ignoring the language fallback pins the page to the "com" host whatever the UI locale
        // is.
        if (customization != null && customization.ignoreUnsupportedLanguageFallback()) {
            return formatDomainUrl("com").concat("/am");
        }
        return getHostUrl().concat("/am");
    }

    @Nullable
    private String getStringOrNull(@NonNull Context context, @StringRes int id) {
        try {
            // A missing resource yields null instead of an exception, so the caller falls through
            // to the generated address.
            return context.getString(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    @CheckResult
    @NonNull
    public String buildBrokerStartUrl(@NonNull String provider, @NonNull String consumer,
                                      @NonNull String retpath, @Nullable String token, @NonNull String codeChallenge) {
        // Uses the language-keyed host. The parameters match buildBrokerBindStartUrl, plus a code
        // challenge and its S256 method.
        return Uri.parse(getLocalizedHostUrl())
                .buildUpon()
                .appendEncodedPath("broker2/start")
                .appendQueryParameter("bind", "1")
                .appendQueryParameter("yandex_token", token)
                .appendQueryParameter("consumer", consumer)
                .appendQueryParameter("provider", provider)
                .appendQueryParameter("retpath", retpath)
                .appendQueryParameter("place", "query")
                .appendQueryParameter("display", "touch")
                .appendQueryParameter("code_challenge", codeChallenge)
                .appendQueryParameter("code_challenge_method", "S256")
                .appendQueryParameter("passthrough_errors", "UserDeniedError")
                .toString();
    }

    @CheckResult
    @NonNull
    public String buildAuthUrlWithTrack(@NonNull String trackId, @NonNull String retpath) {
        // Like buildAuthUrl, but sends a track id in place of backpath.
        return Uri.parse(getHostUrl())
                .buildUpon()
                .appendEncodedPath("auth")
                .appendQueryParameter("track_id", trackId)
                .appendQueryParameter("retpath", retpath)
                .toString();
    }

    @CheckResult
    @NonNull
    public String buildProfileUrl(@Nullable String type) {
        // A null type leaves the parameter out entirely rather than sending an empty value.
        if (type != null) {
            return Uri.parse(getHostUrl())
                    .buildUpon()
                    .appendEncodedPath("profile")
                    .appendQueryParameter("type", type)
                    .toString();
        }
        return Uri.parse(getHostUrl())
                .buildUpon()
                .appendEncodedPath("profile")
                .toString();
    }

    @CheckResult
    @NonNull
    public String buildRestorationUrl(@Nullable String login, @NonNull String packageName, @NonNull Uri retpath) {
        // The package name is sent twice, as gps_package_name and as app_id.
        Uri.Builder builder = Uri.parse(getHostUrl())
                .buildUpon()
                .appendEncodedPath("restoration")
                .appendQueryParameter("gps_package_name", packageName)
                .appendQueryParameter("app_id", packageName)
                .appendQueryParameter("retpath", retpath.toString());
        // An empty login is treated like null and is not sent.
        if (!TextUtils.isEmpty(login)) {
            builder = builder.appendQueryParameter("login", login);
        }
        return builder.toString();
    }

    @CheckResult
    @NonNull
    public String buildYandexDomainUrl() {
        // Takes only the suffix from getDomainForLocale and ignores baseUrlFormat; String.format
        // is called without a locale, which does not affect a plain string substitution.
        return Uri.parse(String.format("https://yandex.%s", getDomainForLocale(accountInfo.getUiLocale()))).toString();
    }

    @CheckResult
    @NonNull
    public String buildPasswordUrl() {
        // The retpath is the closewebview address, so this flow returns to the same page that
        // other builders use as their return target.
        return Uri.parse(getHostUrl())
                .buildUpon()
                .appendEncodedPath("profile/password")
                .appendQueryParameter("retpath",
                        buildCloseWebviewUri().toString())
                .toString();
    }

    @CheckResult
    @NonNull
    public String buildSocialStartUrlWithApp(@NonNull String provider, @NonNull String consumer,
                                             @NonNull Uri retpath, @Nullable String application) {
        // Unlike buildSocialStartUrl, this sends no code challenge or device id, and it takes
        // retpath as a Uri.
        Uri.Builder uriBuilder = Uri.parse(getHostUrl())
                .buildUpon()
                .appendEncodedPath("auth/social/start")
                .appendQueryParameter("consumer", consumer)
                .appendQueryParameter("provider", provider)
                .appendQueryParameter("retpath", retpath.toString())
                .appendQueryParameter("place", "query")
                .appendQueryParameter("display", "touch")
                .appendQueryParameter("passthrough_errors", "UserDeniedError");

        if (application != null) {
            uriBuilder = uriBuilder.appendQueryParameter("application", application);
        }

        return uriBuilder.toString();
    }

    @CheckResult
    @NonNull
    public String buildBrokerStartUrlWithScope(@NonNull String provider,
                                               @NonNull String consumer,
                                               @NonNull Uri retpath,
                                               @Nullable String scope,
                                               @Nullable Map<String, String> additionalParams) {
        // Extra parameters are appended after all the fixed ones, so a repeated name produces two
        // values rather than an override.
        Uri.Builder builder = Uri.parse(getLocalizedHostUrl())
                .buildUpon()
                .appendEncodedPath("broker2/start")
                .appendQueryParameter("consumer", consumer)
                .appendQueryParameter("provider", provider)
                .appendQueryParameter("retpath", retpath.toString())
                .appendQueryParameter("place", "query")
                .appendQueryParameter("display", "touch")
                .appendQueryParameter("scope", scope)
                .appendQueryParameter("passthrough_errors", "UserDeniedError");
        if (additionalParams != null) {
            for (Map.Entry<String, String> additionalParam : additionalParams.entrySet()) {
                builder.appendQueryParameter(additionalParam.getKey(), additionalParam.getValue());
            }
        }
        return builder.toString();
    }

    @NonNull
    public byte[] buildTokenRequestBody(@NonNull String authToken) {
        // Produces a form body of three name=value pairs joined by "&"; getQuery returns the
        // decoded query, and getBytes uses the platform default charset.
        return new Uri.Builder()
                .appendQueryParameter("provider_token", authToken)
                .appendQueryParameter("client_id", credentials.getClientId())
                .appendQueryParameter("client_secret", credentials.getClientSecret())
                .build()
                .getQuery()
                .getBytes();
    }

    @NonNull
    public String buildAuthzInAppStartUrl(@NonNull String consumer,
                                          @NonNull String redirectUri,
                                          @NonNull String applicationName,
                                          @NonNull String codeChallenge,
                                          @Nullable String trackId) {
        // Uses the language-keyed host; trackId is sent, under its own parameter name, only when
        // it is not null.
        Uri.Builder uriBuilder = Uri.parse(getLocalizedHostUrl())
                .buildUpon()
                .appendEncodedPath("broker2/authz_in_app/start")
                .appendQueryParameter("application_name", applicationName)
                .appendQueryParameter("code_challenge", codeChallenge)
                .appendQueryParameter("code_challenge_method", "S256")
                .appendQueryParameter("consumer", consumer)
                .appendQueryParameter("passthrough_errors", "UserDeniedError")
                .appendQueryParameter("retpath", redirectUri)
                .appendQueryParameter("place", "query")
                .appendQueryParameter("display", "touch");

        if (trackId != null) {
            uriBuilder.appendQueryParameter("yandex_auth_code", trackId);
        }

        return uriBuilder.toString();
    }

    @CheckResult
    @NonNull
    public String buildBindByTokenUrl(@NonNull String consumer, @NonNull String application,
                                      @NonNull Uri retpath, @NonNull String provider,
                                      @NonNull String socialTokenId,
                                      @Nullable String authToken) {
        // Both the social provider token and the account token travel in the query string of the
        // resulting URL.
        Uri.Builder uriBuilder = Uri.parse(getLocalizedHostUrl())
                .buildUpon()
                .appendEncodedPath("broker2/bind_by_token")
                .appendQueryParameter("consumer", consumer)
                .appendQueryParameter("application", application)
                .appendQueryParameter("retpath", retpath.toString())
                .appendQueryParameter("provider", provider)
                .appendQueryParameter("provider_token", socialTokenId)
                .appendQueryParameter("token", authToken)
                .appendQueryParameter("place", "query")
                .appendQueryParameter("display", "touch")
                .appendQueryParameter("passthrough_errors", "UserDeniedError");

        return uriBuilder.toString();
    }

    @CheckResult
    @NonNull
    public String buildBrokerBindStartUrl(@NonNull String provider, @NonNull String consumer,
                                          @NonNull String retpath, @Nullable String token) {
        // The same as buildBrokerStartUrl, but without the code challenge parameters.
        return Uri.parse(getLocalizedHostUrl())
                .buildUpon()
                .appendEncodedPath("broker2/start")
                .appendQueryParameter("bind", "1")
                .appendQueryParameter("yandex_token", token)
                .appendQueryParameter("consumer", consumer)
                .appendQueryParameter("provider", provider)
                .appendQueryParameter("retpath", retpath)
                .appendQueryParameter("place", "query")
                .appendQueryParameter("display", "touch")
                .appendQueryParameter("passthrough_errors", "UserDeniedError")
                .toString();
    }

    @CheckResult
    @NonNull
    public String getDomainForLocale(@NonNull Locale locale) {
        // The same lookup that getHostUrl uses: for example, language "tr" gives "com.tr", and
        // "en" gives "com".
        String str = LANGUAGE_DOMAINS.get(locale.getLanguage());
        return (str == null) ? "com" : str;
    }

    @CheckResult
    @NonNull
    public String buildMagicLinkFinishUrl(@NonNull String host, @NonNull String magicLinkId,
                                          @NonNull String uid) {
        // appendPath encodes each segment, so a slash inside magicLinkId stays within a single
        // path segment.
        return Uri.parse(formatPathUrl(host))
                .buildUpon()
                .appendPath("magic-link")
                .appendPath(magicLinkId)
                .appendPath("finish")
                .appendQueryParameter("language", accountInfo.getUiLanguage())
                .appendQueryParameter("D", uid)
                .toString();
    }

    public String buildLiteProfileUrl() {
        // The sourceapp parameter is this app's package name, taken from accountInfo.
        return Uri.parse(getHostUrl())
                .buildUpon()
                .appendEncodedPath("profile")
                .appendQueryParameter("lite", "1")
                .appendQueryParameter("sourceapp", accountInfo.getPackageName())
                .toString();
    }

    @CheckResult
    @NonNull
    public String buildSmartTvUrl(@NonNull String retpath, boolean authorizeSmarttv) {
        Uri.Builder builder = Uri.parse(getHostUrl())
                .buildUpon()
                .appendEncodedPath("auth/smarttv")
                .appendQueryParameter("retpath", retpath)
                .appendQueryParameter("app_id", accountInfo.getPackageName());
        // When authorizeSmarttv is true, skip=1 is added; when it is false, no skip parameter is
        // sent at all.
        if (authorizeSmarttv) {
            builder = builder.appendQueryParameter("skip", "1");
        }
        return builder.toString();
    }
}
