/*
 * Receives the account selector's result and routes it back to the fragment: a non-null result
 * hands its master account to onAccountSelected, and a null result calls onCancelled.
 */
package com.yandex.passport.authlinks;

import androidx.activity.result.ActivityResultCallback;

import com.yandex.passport.flow.DomikResult;

public final class AccountSelectorResultCallback<O> implements ActivityResultCallback<DomikResult> {

    public final WebAmFragment fragment;

    public AccountSelectorResultCallback(WebAmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(DomikResult result) {
        if (result != null) {
            fragment.onAccountSelected(result.getMasterAccount());
        } else {
            fragment.onCancelled();
        }
    }
}
