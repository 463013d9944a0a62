/*
 * Defers a client-info request until its no-argument invoke runs. At that point it asks the
 * captured ApiBackend for its requester and builds the request from the master credentials' client
 * id plus the captured string and flag. It then executes the request with DeviceCodeParser to get
 * a DeviceCode.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.auth.model.DeviceCode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LazyExperimentsRequest
extends Lambda<DeviceCode>
implements Function0<DeviceCode> {
    public final ApiBackend this$0;
    public final String $requestValue;
    public final boolean $requestFlag;

    public LazyExperimentsRequest(ApiBackend apiBackend, String string2, boolean bl) {
        super(0);
        this.this$0 = apiBackend;
        this.$requestValue = string2;
        this.$requestFlag = bl;
    }

    @Override
    public final DeviceCode invoke() {
        ApiBackend apiBackend = this.this$0;
        // Nothing is cached, so every invoke builds and executes the request again.
        return (DeviceCode)ApiBackend.execute(apiBackend, ApiBackend.getBackendRequester(apiBackend).requestClientInfo(ApiBackend.getMasterCredentials(this.this$0).getClientId(), this.$requestValue, this.$requestFlag), DeviceCodeParser.INSTANCE);
    }
}
