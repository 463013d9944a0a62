/*
 * Sends the registration request when the next button is tapped. It fetches the fragment's view
 * model and track through the fragment's static accessors, copies the track with a mailing
 * subscription derived from the checkbox, and passes that copy to registerNeoPhonish.
 */
package com.yandex.passport.internal.ui.domik.neophonishlegal;

import android.view.View;
import android.widget.CheckBox;

import com.yandex.passport.flow.MailingSubscription;
import com.yandex.passport.flow.RegTrack;

import kotlin.jvm.internal.Intrinsics;

public final class UnsubscribeClickListener implements View.OnClickListener {

    public final NeophonishLegalFragment fragment;
    public final CheckBox checkBoxUnsubscribeMailing;

    @Override
    public final void onClick(View view) {
        NeophonishLegalViewModel presenter = NeophonishLegalFragment.getPresenter(this.fragment);
        RegTrack regTrack = NeophonishLegalFragment.getRegTrack(this.fragment);
        MailingSubscription.Companion companion = MailingSubscription.Companion;
        CheckBox checkBox = this.checkBoxUnsubscribeMailing;
        Intrinsics.checkNotNullExpressionValue(checkBox, "checkBoxUnsubscribeMailing");
        // The checkbox is read when the button is clicked, not when the listener is built, so
        // repeated taps each use the box's current state.
        presenter.registerNeoPhonish(regTrack.withMailingSubscription(companion.fromCheckBox(checkBox)));
    }

    public UnsubscribeClickListener(NeophonishLegalFragment neophonishLegalFragment, CheckBox checkBox) {
        this.fragment = neophonishLegalFragment;
        this.checkBoxUnsubscribeMailing = checkBox;
    }
}
