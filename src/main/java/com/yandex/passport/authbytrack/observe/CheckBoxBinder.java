package com.yandex.passport.authbytrack.observe;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.flow.MailingSubscription;

/**
 * Binds the "unsubscribe from mailing lists" checkbox of the registration screens: shown only
 * while the mailing-accept experiment is on, and checked as the user left it before (a checked box
 * unsubscribes, see MailingSubscription.fromCheckBox).
 */
public final class CheckBoxBinder {
    private CheckBoxBinder() {
    }

    public static void bind(@NonNull ExperimentsSchema experimentsSchema, @NonNull CheckBox checkBox,
                            @Nullable MailingSubscription current) {
        if (!experimentsSchema.isTurnMailingAcceptOn()) {
            checkBox.setVisibility(View.GONE);
            return;
        }
        checkBox.setVisibility(View.VISIBLE);
        if (current != null && current.isSpecified()) {
            checkBox.setChecked(current == MailingSubscription.UNSUBSCRIBED);
        }
    }

    /** bind with the earlier choice left out (any mask bit set), as on a first visit. */
    public static void bind$default(@NonNull ExperimentsSchema experimentsSchema, @NonNull CheckBox checkBox,
                                    @Nullable MailingSubscription current, int mask, @Nullable Object marker) {
        bind(experimentsSchema, checkBox, mask != 0 ? null : current);
    }
}
