/*
 * Builds the login view models for each sign-in route of a mail or social flow, on top of the
 * shared state kept by BaseSocialBinding. Each create method picks one method class and hands it
 * the inherited account, login properties and extras, along with this class's login controller and
 * reporter. The native mail-password route uses the accounts provider instead of the login
 * controller. The fallback route gets the whole auth track, and the fallback and mail routes also
 * receive the source string.
 */
package com.yandex.passport.internal.ui.mailpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.SocialConfiguration;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.analytics.SocialAuthReporter;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.flow.BaseAuthTrack;
import com.yandex.passport.login.method.BaseLoginViewModel;
import com.yandex.passport.login.method.BrowserSocialMethod;
import com.yandex.passport.login.method.NativeMailOAuthMethod;
import com.yandex.passport.login.method.NativeMailPasswordMethod;
import com.yandex.passport.login.method.WebViewMailMethod;
import com.yandex.passport.login.method.WebViewSocialMethod;

public class AuthIntentFactory extends BaseSocialBinding {
    @NonNull
    public final BaseAuthTrack authProperties;
    @NonNull
    public final AccountsProvider mAccountsRetriever = DaggerWrapper.getComponent().getAccountsProvider();
    @NonNull
    public final LoginController mLoginController;
    @NonNull
    public final SocialAuthReporter mReporter;
    @Nullable
    public final String mSource;

    public AuthIntentFactory(@NonNull BaseAuthTrack baseAuthTrack, @NonNull SocialConfiguration socialConfiguration, @NonNull EnvironmentUrlProviders environmentUrlProviders, @NonNull SocialAuthReporter socialAuthReporter, @NonNull Context context, @NonNull LoginController loginController, boolean relogin, @Nullable MasterAccount masterAccount, @Nullable Bundle bundle, @Nullable String source) {
        // The parent gets only the track's properties; the track itself is kept in authProperties
        // for the web-view fallback.
        super(baseAuthTrack.getProperties(), socialConfiguration, environmentUrlProviders, context, relogin, masterAccount, bundle);
        this.authProperties = baseAuthTrack;
        this.mLoginController = loginController;
        this.mReporter = socialAuthReporter;
        this.mSource = source;
    }

    @Override
    @NonNull
    public BaseLoginViewModel createBrowserBindingForIntent(@NonNull Intent intent) {
        // Same construction as createIntentBinding. The final flag is true whenever the inherited
        // uid is set, and every builder here passes it the same way.
        return new NativeMailOAuthMethod(intent, this.account, this.loginProperties, this.mLoginController, this.mReporter, this.extras, this.uid != null);
    }

    @Override
    @NonNull
    public BaseLoginViewModel createProviderBinding() {
        // The only route given the uid itself and the accounts provider.
        return new NativeMailPasswordMethod(this.account, this.loginProperties, this.mAccountsRetriever, this.uid, this.mReporter, this.extras, this.uid != null);
    }

    @Override
    @NonNull
    public BaseLoginViewModel createSecondProviderBinding() {
        return new WebViewMailMethod(this.account, this.loginProperties, this.mLoginController, this.mReporter, this.extras, this.uid != null);
    }

    @Override
    @NonNull
    public BaseLoginViewModel createFallbackBinding() {
        return new WebViewSocialMethod(this.authProperties, this.loginProperties, this.mLoginController, this.mReporter, this.extras, this.uid != null, this.mSource);
    }

    @Override
    @NonNull
    public BaseLoginViewModel createIntentBinding(@NonNull Intent intent) {
        return new NativeMailOAuthMethod(intent, this.account, this.loginProperties, this.mLoginController, this.mReporter, this.extras, this.uid != null);
    }

    @Override
    @NonNull
    public BaseLoginViewModel createMailBinding() {
        // Also gets the inherited authRouter, which no other route receives.
        return new BrowserSocialMethod(this.account, this.loginProperties, this.mLoginController, this.authRouter, this.mReporter, this.extras, this.uid != null, this.mSource);
    }
}
