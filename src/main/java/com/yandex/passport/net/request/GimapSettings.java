package com.yandex.passport.net.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.AccountIdentifier;

/**
 * The mail box being set up: its address (login), the incoming (IMAP) and outgoing (SMTP) server
 * settings, and the provider code a previous answer named, if any.
 */
public final class GimapSettings {
    @Nullable
    private final String login;
    @NonNull
    private final GimapServerSettings imapSettings;
    @NonNull
    private final GimapServerSettings smtpSettings;
    @Nullable
    private final String responseCode;

    public GimapSettings(@Nullable String login, @NonNull GimapServerSettings imapSettings,
                         @NonNull GimapServerSettings smtpSettings, @Nullable String responseCode) {
        this.login = login;
        this.imapSettings = imapSettings;
        this.smtpSettings = smtpSettings;
        this.responseCode = responseCode;
    }

    /** Settings for the address, its servers guessed from its domain. */
    @NonNull
    public static GimapSettings forLogin(@Nullable String login) {
        GimapServerSettings empty = GimapServerSettings.FACTORY.empty();
        return new GimapSettings(login, empty.withHint(ServerHints.imap(login)), empty.withHint(ServerHints.smtp(login)), null);
    }

    @Nullable
    public String getLogin() {
        return login;
    }

    @NonNull
    public GimapServerSettings getImapSettings() {
        return imapSettings;
    }

    @NonNull
    public GimapServerSettings getSmtpSettings() {
        return smtpSettings;
    }

    @Nullable
    public String getResponseCode() {
        return responseCode;
    }

    /** The step (this object's IMAP or SMTP settings) replaced by what its screen holds. */
    @NonNull
    public GimapSettings withStep(@NonNull GimapServerSettings step, @NonNull GimapServerSettings value) {
        // Compared by identity. The step must be the very instance this object's getter returned;
        // any other instance, even an equal one, replaces SMTP.
        return step == imapSettings ? new GimapSettings(login, value, smtpSettings, responseCode)
                : new GimapSettings(login, imapSettings, value, responseCode);
    }

    /** Servers the backend named fill what the settings leave unset. */
    @NonNull
    public GimapSettings withHint(@Nullable AuthErrorException.MailSendErrorDetails hint) {
        if (hint == null) {
            return this;
        }
        // Each server's hint is applied to its own settings. Whether a hint overrides values
        // already set is up to GimapServerSettings.withHint.
        return new GimapSettings(login, imapSettings.withHint(new ServerHints.Hint(hint.imap.host, hint.imap.port, hint.imap.ssl)),
                smtpSettings.withHint(new ServerHints.Hint(hint.smtp.host, hint.smtp.port, hint.smtp.ssl)), responseCode);
    }

    @NonNull
    public GimapSettings withLoginAndHint(@Nullable String login, @Nullable AuthErrorException.MailSendErrorDetails hint) {
        // The login is replaced first and the hint applied after. The response code is kept.
        return new GimapSettings(login, imapSettings, smtpSettings, responseCode).withHint(hint);
    }

    /** What the backend checks: the IMAP settings, and the SMTP ones once they are complete. */
    @NonNull
    public AccountIdentifier getLoginData() {
        // Incomplete SMTP settings are sent as empty, so the backend checks IMAP alone.
        GimapServerSettings smtp = smtpSettings.isComplete() ? smtpSettings : GimapServerSettings.FACTORY.empty();
        // Without an address, the IMAP login names the account. A null SSL counts as false.
        return new AccountIdentifier(login != null ? login : imapSettings.login, imapSettings.login, imapSettings.password,
                imapSettings.host, imapSettings.port, Boolean.TRUE.equals(imapSettings.ssl),
                smtp.login, smtp.password, smtp.host, smtp.port, Boolean.TRUE.equals(smtp.ssl));
    }
}
