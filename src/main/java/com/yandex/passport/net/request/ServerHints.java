package com.yandex.passport.net.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Guesses of a mail provider's servers from the address's domain, by the usual names and ports:
 * imap.domain on 993 and smtp.domain on 465, both over SSL.
 */
public final class ServerHints {

    private ServerHints() {
    }

    /** A server guess: host, port and whether it uses SSL. */
    public static final class Hint {
        @Nullable
        public final String host;
        public final int port;
        @Nullable
        public final Boolean ssl;

        public Hint(@Nullable String host, int port, @Nullable Boolean ssl) {
            this.host = host;
            this.port = port;
            this.ssl = ssl;
        }
    }

    @NonNull
    public static Hint imap(@Nullable String email) {
        // The common IMAP over SSL port is assumed. The user can still change it on the step.
        return new Hint(host("imap.", email), 993, Boolean.TRUE);
    }

    @NonNull
    public static Hint smtp(@Nullable String email) {
        // The SMTP over SSL port is assumed.
        return new Hint(host("smtp.", email), 465, Boolean.TRUE);
    }

    /** Null when the address has no domain. */
    @Nullable
    private static String host(@NonNull String prefix, @Nullable String email) {
        int at = email == null ? -1 : email.lastIndexOf('@');
        // A null address, no '@', or an address ending in '@' gives null.
        return at < 0 || at == email.length() - 1 ? null : prefix + email.substring(at + 1);
    }
}
