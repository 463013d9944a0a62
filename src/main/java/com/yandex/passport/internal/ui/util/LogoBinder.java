package com.yandex.passport.internal.ui.util;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.Environment;

/**
 * Shows the sign-in logo of a screen's layout; a custom logo text names it for accessibility.
 */
public final class LogoBinder {

    private LogoBinder() {
    }

    public static void bind(@NonNull Environment environment, @NonNull ImageView logoView, @Nullable String customLogoText) {
        logoView.setVisibility(View.VISIBLE);
        // A null text leaves whatever content description the layout gave the view.
        if (customLogoText != null) {
            logoView.setContentDescription(customLogoText);
        }
    }
}
