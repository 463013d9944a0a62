package com.yandex.passport.flow;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The user's choice about mailings at registration: not asked, kept subscribed, or unsubscribed
 * (the "unsubscribe" checkbox ticked).
 */
public enum MailingSubscription {
    NOT_SHOWED(null),
    /**
     * The value answers "unsubscribe": "0" keeps the mailings and "1" turns them off.
     */
    SUBSCRIBED("0"),
    UNSUBSCRIBED("1");

    /**
     * The three names refer to one instance.
     */
    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;
    public static final Companion BUILDER = Companion;

    @Nullable
    private final String value;

    MailingSubscription(@Nullable String value) {
        this.value = value;
    }

    /**
     * The value of the "unsubscribe_from_maillists" field; null when the user was not asked.
     */
    @Nullable
    public String getValue() {
        return value;
    }

    /**
     * False only for NOT_SHOWED, whose value is null.
     */
    public boolean isSpecified() {
        return value != null;
    }

    public static final class Companion {
        Companion() {
        }

        /**
         * A hidden checkbox means the user was not asked.
         */
        @NonNull
        public MailingSubscription fromCheckBox(@NonNull CheckBox checkBox) {
            // INVISIBLE and GONE both count as not asked, so a hidden box gives NOT_SHOWED even
            // when it is checked.
            if (checkBox.getVisibility() != View.VISIBLE) {
                return NOT_SHOWED;
            }
            return checkBox.isChecked() ? UNSUBSCRIBED : SUBSCRIBED;
        }

        @NonNull
        public MailingSubscription getMailingSubscription(@NonNull CheckBox checkBox) {
            return fromCheckBox(checkBox);
        }
    }
}
