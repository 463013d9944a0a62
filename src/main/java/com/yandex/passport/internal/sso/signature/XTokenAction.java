/*
 * Answers the GetXTokenClientId bridge call with an OAuth client id. The backend module picks that
 * id from the account properties and an environment derived from the caller's login argument. The
 * reply is a JSON object with the single key x_token_client_id.
 */
package com.yandex.passport.internal.sso.signature;

import com.yandex.auth.LegacyAccount;
import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.account.ClientCredentials;
import com.yandex.passport.account.Environment;
import com.yandex.passport.di.factory.BackendModule;
import com.yandex.passport.network.JsonKt;
import com.yandex.passport.ui.webbridge.base.BaseJsMethod;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class XTokenAction extends BaseJsMethod {
    @NotNull
    public final Type type;

    @Nullable
    public final AccountsProperties masterAccount;

    public XTokenAction(@NotNull JSONObject args,
                        @NotNull ResultHandler resultHandler,
                        @Nullable AccountsProperties masterAccount) {
        super(args, resultHandler);
        this.masterAccount = masterAccount;
        this.type = Type.GetXTokenClientId.INSTANCE;
    }

    @NotNull
    @Override
    public Type getType() {
        return this.type;
    }

    @Override
    public void run() throws JSONException {
        // Without account properties no credentials are looked up, and run returns without sending
        // any result or error.
        if (this.masterAccount == null) {
            return;
        }
        String login = JsonKt.getStringOrNull(this.getArgs(), "login");
        // Only the login argument feeds this derivation; the other two inputs are null.
        Environment environment = Environment.from(LegacyAccount.from(null), null, login);
        ClientCredentials oauthCredentials = BackendModule.getOauthCredentials(this.masterAccount, environment);
        String xTokenClientId = oauthCredentials.getClientId();
        JSONObject result = new JSONObject();
        result.put("x_token_client_id", xTokenClientId);
        this.getResultHandler().onResult(result);
    }
}
