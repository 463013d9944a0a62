package com.yandex.passport.net.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A sign-in by a mail address and password was refused; the details name the mail servers the
 * backend tried, the reason the provider when it needs its own sign-in.
 */
public class AuthErrorException extends com.yandex.passport.internal.network.exceptions.MessageException {

    /**
     * Null when the answer named no servers. GimapSettings.withHint then returns the settings
     * unchanged.
     */
    @Nullable
    public final MailSendErrorDetails details;
    /**
     * Null when no reason was given.
     */
    @Nullable
    public final AuthErrorReason reason;

    public AuthErrorException(@NonNull String message, @Nullable MailSendErrorDetails details, @Nullable AuthErrorReason reason) {
        super(message);
        this.details = details;
        this.reason = reason;
    }

    /**
     * A mail server: host, port and whether it uses SSL.
     */
    public static final class MailServer {
        @NonNull
        public final String host;
        /**
         * Kept as received, with no range check.
         */
        public final int port;
        public final boolean ssl;

        public MailServer(@NonNull String host, int port, boolean ssl) {
            this.host = host;
            this.port = port;
            this.ssl = ssl;
        }
    }

    /**
     * The incoming (IMAP) and outgoing (SMTP) servers.
     */
    public static final class MailSendErrorDetails {
        @NonNull
        public final MailServer imap;
        @NonNull
        public final MailServer smtp;

        /**
         * Both servers are required, since GimapSettings.withHint reads both without a null check.
         */
        public MailSendErrorDetails(@NonNull MailServer imap, @NonNull MailServer smtp) {
            this.imap = imap;
            this.smtp = smtp;
        }
    }
}
