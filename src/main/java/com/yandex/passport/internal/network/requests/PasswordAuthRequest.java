/*
 * Holds the values of a password sign-in and writes them into a form request builder: applyTo
 * appends the path and five form fields. invoke runs applyTo on the builder it receives, so the
 * object can stand wherever a one-argument function over the builder is expected.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Signs in the account of the track with its password.
 */
public final class PasswordAuthRequest extends Lambda implements Function1 {
    public final String trackId;
    public final String password;
    public final String language;
    public final String captchaAnswer;
    public final String passwordSource;

    public PasswordAuthRequest(String trackId, String password, String language, String captchaAnswer, String passwordSource) {
        super(1);
        this.trackId = trackId;
        this.password = password;
        this.language = language;
        this.captchaAnswer = captchaAnswer;
        this.passwordSource = passwordSource;
    }

    /**
     * The path is appended before any field, and passwordSource goes out under the from name.
     */
    public final void applyTo(FormRequestBuilder builder) {
        builder.appendPath("/1/bundle/mobile/auth/password/");
        builder.addFormField("track_id", trackId);
        builder.addFormField("password", password);
        builder.addFormField("language", language);
        builder.addFormField("captcha_answer", captchaAnswer);
        builder.addFormField("from", passwordSource);
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a FormRequestBuilder or the cast throws ClassCastException; the
        // Unit return only satisfies the function type.
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
