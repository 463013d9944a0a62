/*
 * Carries an external mail address with the login, password, host, port and SSL choice for both
 * its IMAP and SMTP servers, as public final fields set once by the constructor.
 */
package com.yandex.passport.account;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A mail account of another provider to sign in with: the address and its IMAP and SMTP settings.
 */
public final class AccountIdentifier {

    @NonNull
    public final String email;
    @Nullable
    public final String imapLogin;
    @Nullable
    public final String imapPassword;
    @Nullable
    public final String imapHost;
    /**
     * Ports are held as text, not numbers, and like the other server settings may be null.
     */
    @Nullable
    public final String imapPort;
    public final boolean imapSsl;
    @Nullable
    public final String smtpLogin;
    @Nullable
    public final String smtpPassword;
    @Nullable
    public final String smtpHost;
    @Nullable
    public final String smtpPort;
    public final boolean smtpSsl;

    /**
     * Arguments are stored as given with no validation; the order is email, then the five IMAP
     * values, then the five SMTP values, each group ending with its SSL flag.
     */
    public AccountIdentifier(@NonNull String email, @Nullable String imapLogin, @Nullable String imapPassword,
                             @Nullable String imapHost, @Nullable String imapPort, boolean imapSsl,
                             @Nullable String smtpLogin, @Nullable String smtpPassword, @Nullable String smtpHost,
                             @Nullable String smtpPort, boolean smtpSsl) {
        this.email = email;
        this.imapLogin = imapLogin;
        this.imapPassword = imapPassword;
        this.imapHost = imapHost;
        this.imapPort = imapPort;
        this.imapSsl = imapSsl;
        this.smtpLogin = smtpLogin;
        this.smtpPassword = smtpPassword;
        this.smtpHost = smtpHost;
        this.smtpPort = smtpPort;
        this.smtpSsl = smtpSsl;
    }
}
