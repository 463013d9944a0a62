package com.yandex.passport.internal.ui;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

/**
 * Reads texts of the sign-in screens out to accessibility services.
 */
public final class TextHelper {

    public static final Companion Companion = new Companion();

    private TextHelper() {
    }

    public static final class Companion {
        public final void announceForAccessibility(@Nullable View view, @NonNull CharSequence text) {
            AccessibilityHelper.announce(view, text);
        }
    }

    public static final class AccessibilityHelper {
        public static final AccessibilityHelper INSTANCE = new AccessibilityHelper();

        /** The view's text changes are announced as they come. */
        public static void makeAccessible(@NonNull View view) {
            ViewCompat.setAccessibilityLiveRegion(view, ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE);
        }

        public static void announce(@Nullable View view, @NonNull CharSequence text) {
            if (view != null) {
                view.announceForAccessibility(text);
            }
        }

        public static void announce(@Nullable TextView textView) {
            if (textView != null) {
                announce(textView, textView.getText());
            }
        }

        /** Moves accessibility focus to the error so that it is read at once. */
        public static void announceError(@NonNull TextView textView) {
            textView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            announce(textView);
        }
    }
}
