package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Asks a device code for the client: the user confirms the code on another device, which signs
 * this one in. The second value names the device, the flag binds the code to the client.
 */
public final class ClientInfoRequest extends Lambda implements Function1 {
    public final String clientId;
    public final String language;
    public final boolean includeScopes;

    public ClientInfoRequest(String clientId, String language, boolean includeScopes) {
        super(1);
        this.clientId = clientId;
        this.language = language;
        this.includeScopes = includeScopes;
    }

    public final void applyTo(FormRequestBuilder builder) {
        builder.appendPath("/1/device/code");
        builder.addFormField("client_id", clientId);
        // device_name is left out entirely when language is null.
        if (language != null) {
            builder.addFormField("device_name", language);
        }
        // The flag is sent as the text "true" or "false".
        builder.addFormField("client_bound", String.valueOf(includeScopes));
    }

    @Override
    public Object invoke(Object obj) {
        // Any argument that is not a FormRequestBuilder throws ClassCastException.
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
