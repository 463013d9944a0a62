/*
 * Reacts to a change-password event from ShowAuthCodeFragment's view model. It opens a web view
 * activity for the change-password case, then finishes the current activity. The intent carries
 * the event's environment, a light theme, and arguments built from the event's URL and return URL.
 */
package com.yandex.passport.authlinks;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.account.Environment;
import com.yandex.passport.suspicious.enter.ChangePasswordData;
import com.yandex.passport.authbytrack.observe.EventObserver;
import com.yandex.passport.internal.ui.webview.WebViewActivity;
import com.yandex.passport.webcase.PaymentAuthType;
import com.yandex.passport.webcase.ReturnUrlWebCase;

public final class ChangePasswordObserver<T> implements EventObserver<ChangePasswordData> {
    public final ShowAuthCodeFragment fragment;

    public ChangePasswordObserver(ShowAuthCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(ChangePasswordData data) {
        WebViewActivity.Companion companion = WebViewActivity.Companion;
        Environment environment = data.getEnvironment();
        FragmentActivity activity = fragment.requireActivity();
        Intent intent = WebViewActivity.Companion.createIntent$default(companion, environment, activity, PassportTheme.LIGHT,
                PaymentAuthType.CHANGE_PASSWORD, ReturnUrlWebCase.factory.createArguments(data.getUrl(), data.getReturnUrl()), false, 32, null);
        // The web view activity is started first, and only then is the host finished. The host
        // activity may already be detached, so it is null-checked.
        fragment.startActivity(intent);
        Activity hostActivity = fragment.getActivity();
        if (hostActivity != null) {
            hostActivity.finish();
        }
    }
}
