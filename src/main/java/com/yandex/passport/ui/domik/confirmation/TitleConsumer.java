/*
 * Receives titles from ResendTimer and applies them to the fragment's use-SMS menu item and resend
 * button.
 */
package com.yandex.passport.ui.domik.confirmation;

import com.yandex.passport.internal.ui.domik.confirmation.RegistrationResultFragment;
import android.view.MenuItem;
import android.widget.Button;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TitleConsumer extends Lambda implements Function2 {
    public final RegistrationResultFragment fragment;

    public TitleConsumer(RegistrationResultFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object title, Object countingDown) {
        applyTitle((String) title, ((Boolean) countingDown).booleanValue());
        return Unit.INSTANCE;
    }

    public final void applyTitle(String title, boolean countingDown) {
        Intrinsics.checkNotNullParameter(title, "title");
        // The menu item may be null and is then skipped. The button is fetched again for each use
        // and null-checked each time.
        MenuItem menuItem = RegistrationResultFragment.access$getUseSmsMenuItem$p(this.fragment);
        if (menuItem != null) {
            menuItem.setTitle(title);
        }
        Button useSmsButton = RegistrationResultFragment.access$getViews$p(this.fragment).getUseSmsButton();
        if (useSmsButton != null) {
            useSmsButton.setText(title);
        }
        Button useSmsButton2 = RegistrationResultFragment.access$getViews$p(this.fragment).getUseSmsButton();
        if (useSmsButton2 != null) {
            // The button stays disabled while the countdown runs. It is enabled once a title
            // arrives with countingDown false, as when 0 seconds remain.
            useSmsButton2.setEnabled(!countingDown);
        }
    }
}
