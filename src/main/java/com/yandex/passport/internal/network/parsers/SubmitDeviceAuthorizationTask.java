/*
 * Builds a device authorization submit request and runs it through ApiBackend.execute, checking
 * the reply with DeviceAuthorizationSubmitParser.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.internal.MasterToken;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Sends the device authorization submit request and checks its response. */
public final class SubmitDeviceAuthorizationTask extends Lambda implements Function0 {
    public final String code;
    public final ApiBackend backend;
    public final MasterToken environment;

    /**
     * Fields are only stored; nothing is sent until invoke or run is called.
     */
    public SubmitDeviceAuthorizationTask(ApiBackend backend, MasterToken environment, String code) {
        super(0);
        this.backend = backend;
        this.environment = environment;
        this.code = code;
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }

    public final void run() {
        ApiBackend backend = this.backend;
        // Arguments, in order: the master token value, the code, the client id from the backend's
        // master credentials and the UI language from its context utilities; the value execute
        // returns is ignored.
        ApiBackend.execute(backend, ApiBackend.getBackendRequester(backend).createSubmitDeviceAuthorizationRequest(this.environment.getValue(), this.code, ApiBackend.getMasterCredentials(this.backend).getClientId(), ApiBackend.getContextUtils(this.backend).getUiLanguage()), DeviceAuthorizationSubmitParser.INSTANCE);
    }
}
