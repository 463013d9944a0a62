/*
 * Does ChangePasswordAction's background work. It finds the account by uid and builds an
 * authorization URL whose return target is the password-change page for that account's environment
 * and UI locale. That URL is delivered together with a close-webview URI and the environment.
 * Failures go two ways: an unknown uid goes to errorLiveData, while exceptions during URL building
 * go to the onError callback, and both paths post isLoading false.
 */
package com.yandex.passport.a.validation;

import android.net.Uri;

import com.yandex.passport.account.Environment;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.auth.model.LoginProperties;
import com.yandex.passport.accounts.util.PassportAccountActions;
import com.yandex.passport.internal.network.parsers.WebUrlBuilder;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.internal.ui.BaseErrorMap;
import com.yandex.passport.suspicious.enter.ChangePasswordData;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ChangePasswordUrlTask implements Runnable {
    public final ChangePasswordAction action;
    public final long uid;

    public ChangePasswordUrlTask(ChangePasswordAction action, long uid) {
        this.action = action;
        this.uid = uid;
    }

    @Override
    public final void run() {
        // Searches the current account list; a null result means no account has this uid.
        MasterAccount masterAccount = this.action.accountsRetriever.getAccounts().findUserByUidValue(this.uid);
        if (masterAccount == null) {
            // The message embeds the uid; for example, uid 42 gives "Account with uid 42 not
            // found".
            this.action.errorLiveData.postValue(
                    new AuthError("account.not_found",
                            new Exception(new StringBuilder("Account with uid ").append(this.uid).append(" not found").toString()))
            );
            this.action.isLoading.postValue(false);
            return;
        }
        // The environment taken from the account's uid picks the URL builder, so each account's
        // links come from the builder for its own environment.
        Environment environment = masterAccount.getUid().getEnvironment();
        WebUrlBuilder frontendClient = this.action.clientChooser.requireUrlBuilder(environment);
        Intrinsics.checkNotNullExpressionValue(frontendClient, "clientChooser.getFrontendClient(environment)");
        Locale locale = this.action.contextUtils.getUiLocale();
        try {
            PassportAccountActions actions = this.action.personProfileHelper;
            // The properties fix the uid, send the user to the password page after authorization,
            // and carry the domain chosen for the UI locale.
            LoginProperties.Builder builder = new LoginProperties.Builder();
            builder.setUid(masterAccount.getUid());
            String passwordUrl = frontendClient.buildPasswordUrl();
            Intrinsics.checkNotNullExpressionValue(passwordUrl, "frontendClient.changePasswordUrl");
            builder.setReturnUrl(passwordUrl);
            String domainForLocale = frontendClient.getDomainForLocale(locale);
            Intrinsics.checkNotNullExpressionValue(domainForLocale, "frontendClient.getTld(locale)");
            builder.setTld(domainForLocale);
            Uri uri = actions.buildAuthUrlFromProperties(builder.build());
            Function1<ChangePasswordData, Unit> onSuccess = this.action.onSuccess;
            // ChangePasswordData takes the authorization URL as a string, alongside the
            // close-webview Uri and the environment.
            String uri2 = uri.toString();
            Intrinsics.checkNotNullExpressionValue(uri2, "changePasswordUrl.toString()");
            Uri buildCloseWebviewUri = frontendClient.buildCloseWebviewUri();
            Intrinsics.checkNotNullExpressionValue(buildCloseWebviewUri, "frontendClient.returnUrl");
            onSuccess.invoke(new ChangePasswordData(uri2, buildCloseWebviewUri, environment));
        } catch (Exception e) {
            Function1<AuthError, Unit> onError = this.action.onError;
            // The mapping uses a new BaseErrorMap because the action holds no error map of its
            // own.
            AuthError error = new BaseErrorMap().exceptionToErrorCode(e);
            Intrinsics.checkNotNullExpressionValue(error, "CommonErrors().exceptionToErrorCode(e)");
            onError.invoke(error);
            this.action.isLoading.postValue(false);
        }
    }
}
