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

/**
 * Signs in through the given login controller and returns the resulting master account.
 */
public class ServerSettingsRequest extends ApiRequest {
    @NonNull
    public final LoginController api;

    public ServerSettingsRequest(@NonNull ReportModule report,
                                 @NonNull EventReporter reporter,
                                 @NonNull LoginController api) {
        super(report, reporter);
        this.api = api;
    }

    @Override
    @NonNull
    public MasterAccount execute(@NonNull GimapSettings settings) throws IOException, JSONException, MessageException, InvalidTokenException, AccountException {
        // Only the login data from the settings reaches the login call; host, port and ssl are not
        // passed, and the environment comes from the inherited credentials.
        return api.loginWithSession(credentials.getEnvironment(), settings.getLoginData());
    }
}
