package com.yandex.passport.feedback;

import androidx.annotation.NonNull;

import com.yandex.passport.account.MasterAccount;

/**
 * The accept dialog of the secure QR sign-in: the account's name plus an extra line (none when
 * empty), shown over the dimmed screen.
 */
public final class QrAcceptDialog extends AcceptAuthDialog {
    /**
     * This is a static holder, so the dialog is built through Companion.newInstance.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        @NonNull
        public QrAcceptDialog newInstance(@NonNull MasterAccount account, @NonNull String message) {
            // The name is the account's primary display name. An empty message leaves out the
            // extra line.
            return withArguments(new QrAcceptDialog(), account.getPrimaryDisplayName(), message);
        }

        @NonNull
        public String getFragmentTag() {
            // This tag differs from AcceptAuthDialog's, so the two dialogs are found separately in
            // the fragment manager.
            return QrAcceptDialog.class.getCanonicalName();
        }
    }
}
