/*
 * Starts binding a social provider to an account in the web view. getUrl asks the environment's
 * URL builder for a broker bind start URL built from the provider code, the app's package name,
 * the return URI and the encoded master token. The provider and token come from the bundle written
 * by createArguments. The return URI is the environment's close-web-view URI, built once in the
 * constructor. When a loaded URI matches it, handleUrl calls RedirectHelper.redirect with only the
 * activity and that URI.
 */
package com.yandex.passport.webcase;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.yandex.passport.account.Environment;
import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.account.SocialConfiguration;
import com.yandex.passport.support.misc.Preconditions;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.internal.network.parsers.WebUrlBuilder;
import com.yandex.passport.internal.ui.webview.WebViewActivity;

public class SocialProviderWebCase extends WebCase {
    @NonNull
    public final Environment environment;
    @NonNull
    public final EnvironmentUrlProviders clientChooser;
    @NonNull
    public final SocialConfiguration socialProvider;
    @NonNull
    public final MasterToken masterToken;
    @NonNull
    public final Context context;
    @NonNull
    public final Uri returnUri;

    public SocialProviderWebCase(@NonNull Environment environment,
                                 @NonNull EnvironmentUrlProviders clientChooser,
                                 @NonNull Bundle data,
                                 @NonNull Context context) {
        this.environment = environment;
        this.clientChooser = clientChooser;
        Parcelable parcelable = data.getParcelable(KEY_SOCIAL_PROVIDER);
        // Construction fails when the provider entry is missing, before the master token is read.
        Preconditions.checkNotNull(parcelable);
        socialProvider = (SocialConfiguration) parcelable;
        // createArguments stores the raw token string from getValue, and MasterToken.Factory.from
        // rebuilds a MasterToken from it; getUrl later sends getEncodedValue instead.
        masterToken = MasterToken.Factory.from(data.getString(KEY_MASTER_TOKEN));
        this.context = context;
        // This must run after environment and clientChooser are assigned, because buildReturnUrl
        // reads both.
        returnUri = buildReturnUrl();
    }

    @CheckResult
    @NonNull
    private Uri buildReturnUrl() {
        WebUrlBuilder builder = clientChooser.requireUrlBuilder(environment);
        return builder.buildCloseWebviewUri();
    }

    @Override
    public void handleUrl(@NonNull WebViewActivity activity, @NonNull Uri currentUri) {
        if (RedirectHelper.matches(currentUri, returnUri)) {
            RedirectHelper.redirect(activity, currentUri);
        }
    }

    @Override
    @NonNull
    public String getUrl() {
        return clientChooser.requireUrlBuilder(environment)
                .buildBrokerBindStartUrl(socialProvider.getCode(), context.getPackageName(),
                        returnUri.toString(), masterToken.getEncodedValue());
    }

    private static final String KEY_SOCIAL_PROVIDER = "social-provider";
    private static final String KEY_MASTER_TOKEN = "master-token";

    @NonNull
    public static Bundle createArguments(@NonNull SocialConfiguration socialProvider, @NonNull MasterToken masterToken) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SOCIAL_PROVIDER, socialProvider);
        bundle.putString(KEY_MASTER_TOKEN, masterToken.getValue());
        return bundle;
    }
}
