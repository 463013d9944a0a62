package com.yandex.passport.internal.sso.signature;

import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.account.AuthRequest;
import com.yandex.passport.analytics.ClientStorage;
import com.yandex.passport.flow.BaseAuthTrack;
import com.yandex.passport.ui.webbridge.base.BaseJsMethod;

import kotlin.TuplesKt;

import org.json.JSONObject;

public final class ClientCredentialsAction extends BaseJsMethod {
    public final AccountsProperties properties;
    public final BaseAuthTrack authTrack;
    public final ClientStorage analyticsHelper;
    public final Type type;

    public ClientCredentialsAction(
            JSONObject args,
            BaseJsMethod.ResultHandler resultHandler,
            AccountsProperties properties,
            BaseAuthTrack authTrack, ClientStorage analyticsHelper) {
        super(args, resultHandler);
        this.properties = properties;
        this.authTrack = authTrack;
        this.analyticsHelper = analyticsHelper;
        this.type = Type.RequestMagicLinkParams.INSTANCE;
    }

    @Override
    public Type getType() {
        return this.type;
    }

    @Override
    public void run() {
        // The lookup is keyed by the track's environment. A null return is the only error path in
        // this method.
        AuthRequest credentials = this.properties.getClientCredentials(this.authTrack.getEnvironment());
        if (credentials == null) {
            this.getResultHandler().onError(ErrorCode.NoSecrets.INSTANCE);
        } else {
            // One status reply with three key/value pairs: clientId, clientSecret and deviceId.
            this.getResultHandler().sendStatus(
                    TuplesKt.to("clientId", credentials.getClientId()),
                    TuplesKt.to("clientSecret", credentials.getClientSecret()),
                    TuplesKt.to("deviceId", this.analyticsHelper.getDeviceId())
            );
        }
    }
}
