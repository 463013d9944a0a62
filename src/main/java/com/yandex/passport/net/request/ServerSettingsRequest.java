/*
 * Sends login data built from mail server settings through a login controller and returns the
 * resulting master account.
 */
package com.yandex.passport.net.request;

import androidx.annotation.NonNull;

import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.accounts.update.AccountException;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.internal.network.exceptions.InvalidTokenException;
import com.yandex.passport.internal.network.exceptions.MessageException;

import java.io.IOException;

import org.json.JSONException;

public class ServerSettingsRequest extends ApiRequest {
    /**
     * The login controller that execute delegates to; it is the only state this class adds to
     * ApiRequest.
     */
    @NonNull
    public final LoginController api;

    public ServerSettingsRequest(@NonNull ReportModule report,
                                 @NonNull EventReporter reporter,
                                 @NonNull LoginController api) {
        // report and reporter go to ApiRequest unchanged.
        super(report, reporter);
        this.api = api;
    }

    @Override
    @NonNull
    public MasterAccount execute(@NonNull GimapSettings settings) throws IOException, JSONException, MessageException, InvalidTokenException, AccountException {
        // The login data (address, IMAP and SMTP settings) reaches the login call; the environment
        // comes from the inherited credentials.
        return api.loginWithAccountData(credentials.getEnvironment(), settings.getLoginData());
    }
}
