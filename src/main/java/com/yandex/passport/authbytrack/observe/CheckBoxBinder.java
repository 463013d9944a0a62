package com.yandex.passport.authbytrack.observe;

import android.view.View;
import android.widget.CheckBox;

import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.flow.MailingSubscription;

/**
 * Binds the registration screens' "unsubscribe from mailings" checkbox: shown only while the
 * mailing experiment is on, ticked when the track's choice is already UNSUBSCRIBED.
 */
public final class CheckBoxBinder {

    private CheckBoxBinder() {
    }

    public static void bind(ExperimentsSchema experimentsSchema, CheckBox checkBox, MailingSubscription subscription) {
        // GONE rather than INVISIBLE, so the hidden box takes no space in the layout.
        checkBox.setVisibility(experimentsSchema.isTurnMailingAcceptOn() ? View.VISIBLE : View.GONE);
        // Any other value, NOT_SHOWED included, leaves the box unticked.
        checkBox.setChecked(subscription == MailingSubscription.UNSUBSCRIBED);
    }

    /** Kotlin default-argument form: bit 2 of the mask leaves the subscription at NOT_SHOWED. */
    public static void bind$default(ExperimentsSchema experimentsSchema, CheckBox checkBox, MailingSubscription subscription, int mask, Object marker) {
        bind(experimentsSchema, checkBox, (mask & 2) != 0 ? MailingSubscription.NOT_SHOWED : subscription);
    }
}
