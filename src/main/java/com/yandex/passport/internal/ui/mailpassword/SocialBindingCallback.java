/*
 * The contract through which the social binding screen reports back: onResult carries the outcome
 * and a loader flag, and onCancel signals cancellation.
 */
package com.yandex.passport.internal.ui.mailpassword;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.SocialConfiguration;

public interface SocialBindingCallback {
    /**
     * BindingLoadingObserver calls this with isNewAccount false and a null account to report
     * loading.
     */
    void onResult(boolean isNewAccount, @NonNull SocialConfiguration socialConfiguration,
                  boolean showLoaderInsteadOfContent, @Nullable MasterAccount masterAccount);

    void onCancel();
}
