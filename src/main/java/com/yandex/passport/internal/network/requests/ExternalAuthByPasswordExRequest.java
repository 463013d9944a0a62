/*
 * Kotlin lambda that fills a FormRequestBuilder to authenticate with an external mail account
 * using separate IMAP and SMTP settings. Each invoke sets the path, then adds the client
 * credentials and the extra parameters. Next come the login, password, host, port and SSL flag for
 * IMAP, then the same five for SMTP, and last the email. Each of the fourteen constructor
 * arguments maps onto one field.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExternalAuthByPasswordExRequest extends Lambda implements Function1 {
    public final String clientId;
    public final String clientSecret;
    public final Map extraParams;
    public final String imapLogin;
    public final String imapPassword;
    public final String imapHost;
    /**
     * The port is kept as a string and sent as is; nothing here checks that it is numeric.
     */
    public final String imapPort;
    public final boolean imapSsl;
    public final String smtpLogin;
    public final String smtpPassword;
    public final String smtpHost;
    public final String smtpPort;
    public final boolean smtpSsl;
    public final String email;

    /**
     * Argument order is client id, secret, extras, five IMAP values, five SMTP values, then email;
     * swapping two neighbouring strings still compiles but fills the wrong form fields.
     */
    public ExternalAuthByPasswordExRequest(String clientId, String clientSecret, Map extraParams, String imapLogin, String imapPassword, String imapHost, String imapPort, boolean imapSsl, String smtpLogin, String smtpPassword, String smtpHost, String smtpPort, boolean smtpSsl, String email) {
        super(1);
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.extraParams = extraParams;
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
        this.email = email;
    }

    public final void invoke(FormRequestBuilder builder) {
        builder.setPath("/1/external_auth_by_password_ex");
        builder.addFormField("client_id", this.clientId);
        builder.addFormField("client_secret", this.clientSecret);
        builder.addFormFieldMap(this.extraParams);
        builder.addFormField("imap_login", this.imapLogin);
        builder.addFormField("imap_password", this.imapPassword);
        builder.addFormField("imap_host", this.imapHost);
        builder.addFormField("imap_port", this.imapPort);
        // Booleans become the words yes or no, e.g. imapSsl true sends imap_ssl=yes; the SMTP flag
        // below is encoded the same way.
        builder.addFormField("imap_ssl", this.imapSsl ? "yes" : "no");
        builder.addFormField("smtp_login", this.smtpLogin);
        builder.addFormField("smtp_password", this.smtpPassword);
        builder.addFormField("smtp_host", this.smtpHost);
        builder.addFormField("smtp_port", this.smtpPort);
        builder.addFormField("smtp_ssl", this.smtpSsl ? "yes" : "no");
        builder.addFormField("email", this.email);
    }

    @Override
    public Object invoke(Object o) {
        invoke((FormRequestBuilder) o);
        return Unit.INSTANCE;
    }
}
