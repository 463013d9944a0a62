/*
 * Opens the password restoration page for an optional login and hands control to RedirectHelper
 * once the web view reaches the environment's close-web-view URI. The constructor stores the
 * environment, the URL provider, the argument bundle and the appId string, then derives returnUrl
 * from them. getUrl combines the login from the bundle, that string and a freshly built return URI
 * into the restoration URL.
 */
package com.yandex.passport.webcase;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.account.Environment;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.internal.network.parsers.WebUrlBuilder;
import com.yandex.passport.internal.ui.webview.WebViewActivity;

/**
 * Открывает в вебвью страницу восстановления пароля.
 */
public class RestorePasswordWebCase extends WebCase {
    @NonNull
    public final Environment environment;
    @NonNull
    public final EnvironmentUrlProviders clientChooser;
    @NonNull
    public final Bundle bundle;
    @NonNull
    public final String url;
    @NonNull
    public final Uri returnUrl;

    public RestorePasswordWebCase(@NonNull Environment environment,
                                  @NonNull EnvironmentUrlProviders clientChooser,
                                  @NonNull Bundle data,
                                  @NonNull String appId) {
        this.environment = environment;
        this.clientChooser = clientChooser;
        bundle = data;
        // The field named url holds the appId, not a page address; getUrl passes it as the second
        // argument of buildRestorationUrl.
        url = appId;
        returnUrl = buildReturnUrl();
    }

    @CheckResult
    @NonNull
    private Uri buildReturnUrl() {
        WebUrlBuilder builder = clientChooser.requireUrlBuilder(environment);
        return builder.buildCloseWebviewUri();
    }

    @Override
    public void handleUrl(@NonNull WebViewActivity activity, @NonNull Uri currentUri) {
        if (RedirectHelper.matches(currentUri, returnUrl)) {
            RedirectHelper.redirect(activity, environment, currentUri);
        }
    }

    @Override
    @NonNull
    public String getUrl() {
        // This may be null when createArguments was given null or the bundle lacks the key; the
        // value goes to buildRestorationUrl unchanged.
        String login = bundle.getString(KEY_LOGIN);
        return clientChooser.requireUrlBuilder(environment)
                .buildRestorationUrl(login, url, buildReturnUrl());
    }

    @Override
    public String getTitle(@NonNull Resources resources) {
        return resources.getString(R.string.passport_restore_password_title);
    }

    private static final String KEY_LOGIN = "key-login";

    /**
     * Создаёт Bundle аргументов для RestorePasswordWebCase.
     *
     * @param loginOrNull логин, может быть {@code null}
     */
    @NonNull
    public static Bundle createArguments(@Nullable String loginOrNull) {
        // Writes the login under the private "key-login" key that getUrl reads.
        Bundle bundle = new Bundle();
        bundle.putString(KEY_LOGIN, loginOrNull);
        return bundle;
    }
}
