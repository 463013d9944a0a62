/*
 * Reacts to a boolean observed value by rewriting the visibility of the password screen's two logo
 * views and its three optional buttons. Which buttons exist comes from a ButtonsState fixed at
 * construction. Views are fetched through the fragment's view holder on every change, so the
 * holder must already exist when a value arrives. Visibility 0 is View.VISIBLE and 8 is View.GONE.
 */
package com.yandex.passport.password;

import android.view.View;

import androidx.lifecycle.Observer;

import com.yandex.passport.flow.PasswordScreenModelFactory;
import com.yandex.passport.internal.widget.BigSocialButton;

public final class ButtonVisibilityObserver<T> implements Observer {

    public final PasswordScreenModelFactory.ButtonsState avatarState;

    public final PasswordFragment views;

    @Override
    public void onChanged(Object value) {
        // The observed value must be a Boolean; a null would fail when unboxed into the boolean
        // parameter.
        updateVisibility((Boolean) value);
    }

    // While the flag is set every optional button is hidden; otherwise only the ones the state provides are shown.
    public final void updateVisibility(boolean show) {
        boolean noOptionalButtons;
        boolean z;
        boolean z2;
        boolean z3;
        int i = 0;
        if (show) {
            View spaceLogo = this.views.getViewHolder().getSpaceLogo();
            // Both logo views may be absent from the inflated layout, so each is touched only when
            // found.
            if (spaceLogo != null) {
                spaceLogo.setVisibility(8);
            }
            View passportYandexLogo = this.views.getViewHolder().getPassportYandexLogo();
            if (passportYandexLogo != null) {
                passportYandexLogo.setVisibility(8);
            }
            this.views.getViewHolder().getSecondNextButton().setVisibility(8);
            this.views.getViewHolder().getNeophonishRestoreButton().setVisibility(8);
            this.views.getViewHolder().getSocialButton().setVisibility(8);
            return;
        }
        // A button is shown only when the state supplies a model for it, e.g. a null social button
        // leaves the social button GONE.
        if (this.avatarState.getSecondaryButton() != null) {
            z = true;
        } else {
            z = false;
        }
        if (this.avatarState.getNeophonishRestoreButton() != null) {
            z2 = true;
        } else {
            z2 = false;
        }
        if (this.avatarState.getSocialButton() != null) {
            z3 = true;
        } else {
            z3 = false;
        }
        // The logos are shown exactly when hasNoOptionalButtons reports false.
        if (!this.avatarState.hasNoOptionalButtons()) {
            noOptionalButtons = true;
        } else {
            noOptionalButtons = false;
        }
        View spaceLogo2 = this.views.getViewHolder().getSpaceLogo();
        if (spaceLogo2 != null) {
            if (noOptionalButtons) {
                spaceLogo2.setVisibility(0);
            } else {
                spaceLogo2.setVisibility(8);
            }
        }
        View passportYandexLogo2 = this.views.getViewHolder().getPassportYandexLogo();
        if (passportYandexLogo2 != null) {
            passportYandexLogo2.setVisibility(noOptionalButtons ? 0 : 8);
        }
        this.views.getViewHolder().getSecondNextButton().setVisibility(z ? 0 : 8);
        this.views.getViewHolder().getNeophonishRestoreButton().setVisibility(z2 ? 0 : 8);
        BigSocialButton socialButton = this.views.getViewHolder().getSocialButton();
        if (z3) {
            i = 0;
        } else {
            i = 8;
        }
        socialButton.setVisibility(i);
    }

    public ButtonVisibilityObserver(PasswordFragment passwordFragment, PasswordScreenModelFactory.ButtonsState buttonsState) {
        this.views = passwordFragment;
        this.avatarState = buttonsState;
    }
}
