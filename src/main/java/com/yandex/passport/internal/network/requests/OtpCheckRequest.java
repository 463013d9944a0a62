/*
 * Fills a form request to the mobile OTP path with the track id, the one-time password and the
 * captcha answer; no token header is sent.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Signs in the account of the track with a one-time password.
 */
public final class OtpCheckRequest extends Lambda implements Function1 {
    public final String trackId;
    public final String otp;
    public final String captchaAnswer;

    public OtpCheckRequest(String trackId, String otp, String captchaAnswer) {
        super(1);
        this.trackId = trackId;
        this.otp = otp;
        this.captchaAnswer = captchaAnswer;
    }

    public final void applyTo(FormRequestBuilder builder) {
        builder.appendPath("/1/bundle/mobile/auth/otp/");
        builder.addFormField("track_id", trackId);
        builder.addFormField("otp", otp);
        // The captcha answer field is added in every case, with whatever value was passed, null
        // included.
        builder.addFormField("captcha_answer", captchaAnswer);
    }

    @Override
    public Object invoke(Object obj) {
        // Throws ClassCastException unless the argument is a FormRequestBuilder.
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
