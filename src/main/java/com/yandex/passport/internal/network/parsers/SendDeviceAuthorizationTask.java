/*
 * Builds a device authorization commit request and runs it through ApiBackend.execute, checking
 * the reply with DeviceAuthorizationCommitParser.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.internal.MasterToken;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Sends the device authorization commit request and checks its response. */
public final class SendDeviceAuthorizationTask extends Lambda implements Function0 {
    public final String code;
    public final ApiBackend backend;
    public final MasterToken environment;

    public SendDeviceAuthorizationTask(ApiBackend backend, MasterToken environment, String code) {
        super(0);
        this.backend = backend;
        this.environment = environment;
        this.code = code;
    }

    @Override
    public Object invoke() {
        run();
        // The task yields no value, so Unit is returned once run completes without throwing.
        return Unit.INSTANCE;
    }

    public final void run() {
        ApiBackend backend = this.backend;
        // Request arguments, in order: the master token value, the code, the client id from the
        // backend's master credentials and the UI language from its context utilities; whatever
        // execute returns is dropped.
        ApiBackend.execute(backend, ApiBackend.getBackendRequester(backend).createCommitDeviceAuthorizationRequest(this.environment.getValue(), this.code, ApiBackend.getMasterCredentials(this.backend).getClientId(), ApiBackend.getContextUtils(this.backend).getUiLanguage()), DeviceAuthorizationCommitParser.INSTANCE);
    }
}
