/*
 * Click handler for the next button on the account-not-found screen: it starts registration with
 * the stored phone number.
 */
package com.yandex.passport.ui.domik.registration;

import android.view.View;
import android.widget.CheckBox;

import com.yandex.passport.flow.MailingSubscription;

public final class UnsubscribeMailingClickListener implements View.OnClickListener {
    public final AccountNotFoundFragment fragment;
    public final CheckBox checkBox;

    @Override
    public final void onClick(View view) {
        // The checkbox is read at click time, so the latest mailing choice is copied into the
        // track.
        AccountNotFoundFragment.getViewModel(this.fragment).startRegistration(
                AccountNotFoundFragment.getRegTrack(this.fragment).withMailingSubscription(MailingSubscription.BUILDER.fromCheckBox(this.checkBox)),
                AccountNotFoundFragment.getRegTrack(this.fragment).getPhoneNumber());
    }

    public UnsubscribeMailingClickListener(AccountNotFoundFragment fragment, CheckBox checkBox) {
        this.fragment = fragment;
        this.checkBox = checkBox;
    }
}
