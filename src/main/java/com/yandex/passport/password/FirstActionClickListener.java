/*
 * Click listener for the fragment's primary next button. On each click it maps the action that the
 * button state assigns to the next button into a handler, then runs that handler.
 */
package com.yandex.passport.password;

import android.view.View;

import com.yandex.passport.flow.PasswordScreenModelFactory;

public final class FirstActionClickListener implements View.OnClickListener {
    public final PasswordFragment fragment;
    public final PasswordScreenModelFactory.ButtonsState buttonsState;

    public FirstActionClickListener(PasswordFragment passwordFragment, PasswordScreenModelFactory.ButtonsState buttonsState) {
        this.fragment = passwordFragment;
        this.buttonsState = buttonsState;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The action is looked up at click time from the ButtonsState captured at construction,
        // not from which button was pressed.
        PasswordFragment.access$getActionHandler(this.fragment, this.buttonsState.getNextButton().getOnClick()).invoke();
    }
}
