/*
 * Fills a form request to the authorize commit path: the master token in the header, then the
 * request id and the return path as fields.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Confirms the consent request of ScopesRequest: its answer is the app's token, or a code when the
 * request asked for one.
 */
public final class LoginSdkTokenRequest extends Lambda implements Function1 {
    public final String masterTokenValue;
    public final String requestId;
    public final String webViewRetpath;

    public LoginSdkTokenRequest(String masterTokenValue, String requestId, String webViewRetpath) {
        super(1);
        this.masterTokenValue = masterTokenValue;
        this.requestId = requestId;
        this.webViewRetpath = webViewRetpath;
    }

    public final void applyTo(FormRequestBuilder builder) {
        builder.appendPath("/1/bundle/oauth/authorize/commit/");
        builder.addHeader("Ya-Consumer-Authorization", "OAuth " + masterTokenValue);
        // The request id refers to the consent request being confirmed.
        builder.addFormField("request_id", requestId);
        // webViewRetpath is sent as the retpath field.
        builder.addFormField("retpath", webViewRetpath);
    }

    @Override
    public Object invoke(Object obj) {
        // Throws ClassCastException unless the argument is a FormRequestBuilder.
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
