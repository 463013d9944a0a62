/*
 * Builds a form request for the entrust-to-account step, sending task id, code verifier and token
 * as form fields with no authorization header of its own.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EntrustToAccountRequest extends Lambda implements Function1 {
    public final String codeVerifier;
    public final String taskId;
    public final String token;

    /**
     * All three parameters are Strings, so callers must pass them in this order: taskId,
     * codeVerifier, token.
     */
    public EntrustToAccountRequest(String taskId, String codeVerifier, String token) {
        super(1);
        this.taskId = taskId;
        this.codeVerifier = codeVerifier;
        this.token = token;
    }

    public final void applyTo(FormRequestBuilder builder) {
        Intrinsics.checkNotNullParameter(builder, "$receiver");
        builder.appendPath("/1/authz_in_app/entrust_to_account/");
        builder.addFormField("task_id", taskId);
        builder.addFormField("code_verifier", codeVerifier);
        builder.addFormField("token", token);
    }

    @Override
    public Object invoke(Object obj) {
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
