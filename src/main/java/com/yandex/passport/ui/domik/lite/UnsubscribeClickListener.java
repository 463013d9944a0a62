/*
 * Click listener for the lite intro screen's next button, holding the fragment and checkbox given
 * at construction. On each click it reads the checkbox as it stands through
 * MailingSubscription.companion.fromCheckBox. It then passes the resulting subscription to the
 * fragment's submitUnsubscribe.
 */
package com.yandex.passport.ui.domik.lite;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.yandex.passport.flow.MailingSubscription;

public final class UnsubscribeClickListener implements View.OnClickListener {

    @NonNull
    public final LiteIntroFragment fragment;

    @NonNull
    public final CheckBox checkBox;

    @Override
    public final void onClick(View view) {
        LiteIntroFragment fragment = this.fragment;
        MailingSubscription.Companion companion = MailingSubscription.companion;
        CheckBox checkBox = this.checkBox;
        fragment.submitUnsubscribe(companion.fromCheckBox(checkBox));
    }

    public UnsubscribeClickListener(@NonNull LiteIntroFragment fragment, @NonNull CheckBox checkBox) {
        this.fragment = fragment;
        this.checkBox = checkBox;
    }
}
