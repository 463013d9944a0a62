package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Asks about an OAuth client.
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
        builder.appendPath("/1/bundle/oauth/client_info/");
        builder.addFormField("client_id", clientId);
        builder.addFormField("language", language);
        builder.addFormField("include_scopes", String.valueOf(includeScopes));
    }

    @Override
    public Object invoke(Object obj) {
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
