/*
 * Click listener for the social button. On each click it resolves the action that the button state
 * gives the social button into a handler and runs it.
 */
package com.yandex.passport.password;

import android.view.View;

import com.yandex.passport.flow.PasswordScreenModelFactory;

public final class FourthActionClickListener implements View.OnClickListener {
    public final PasswordFragment fragment;
    public final PasswordScreenModelFactory.ButtonsState buttonsState;

    public FourthActionClickListener(PasswordFragment passwordFragment, PasswordScreenModelFactory.ButtonsState buttonsState) {
        this.fragment = passwordFragment;
        this.buttonsState = buttonsState;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Throws if the captured state has no social button; onViewCreated attaches this listener
        // only when one exists.
        PasswordFragment.access$getActionHandler(this.fragment, this.buttonsState.getSocialButton().getOnClick()).invoke();
    }
}
