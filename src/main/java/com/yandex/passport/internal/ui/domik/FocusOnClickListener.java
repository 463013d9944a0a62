/*
 * On click, focus moves from the login field to the password field, or the keyboard is hidden when
 * the login field is not focused.
 */
package com.yandex.passport.internal.ui.domik;

import android.view.View;

public final class FocusOnClickListener implements View.OnClickListener {
    public final BaseDomikFragment fragment;

    @Override
    public final void onClick(View view) {
        if (this.fragment.getLoginEditText().isFocused()) {
            this.fragment.getPasswordEditText().requestFocus();
        } else {
            this.fragment.hideKeyboard();
        }
    }

    public FocusOnClickListener(BaseDomikFragment baseDomikFragment) {
        this.fragment = baseDomikFragment;
    }
}
