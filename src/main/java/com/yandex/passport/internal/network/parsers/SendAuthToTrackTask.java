/*
 * Builds a send-auth-to-track request from a master token value and a track id, runs it through
 * ApiBackend.execute and parses the reply with a fresh SendAuthToTrackParser bound to the
 * backend's parser.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.internal.MasterToken;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Sends the auth-to-track request and parses its response. */
public final class SendAuthToTrackTask extends Lambda<Void> implements Function0<Void> {
    public final String trackId;
    public final MasterToken environment;
    public final ApiBackend backend;

    public SendAuthToTrackTask(ApiBackend backend, MasterToken environment, String trackId) {
        super(0);
        this.backend = backend;
        this.environment = environment;
        this.trackId = trackId;
    }

    @Override
    public final Void invoke() {
        ApiBackend backend = this.backend;
        // The requester and parser both come from the same backend; the result is cast to Void, so
        // it can only be null.
        return (Void) ApiBackend.execute(backend, ApiBackend.getBackendRequester(backend).createSendAuthToTrackRequest(this.environment.getValue(), this.trackId), new SendAuthToTrackParser(ApiBackend.getBackendParser(this.backend)));
    }
}
