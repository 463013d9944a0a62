/*
 * Receives phone number hint events for a PhoneNumberHintAction and answers its caller through
 * that action's result handler.
 */
package com.yandex.passport.internal.sso.signature;

import com.yandex.passport.authbytrack.observe.EventObserver;

import kotlin.TuplesKt;

import org.json.JSONObject;

public final class PhoneNumberObserver<T> implements EventObserver<String> {
    public final PhoneNumberHintAction owner;

    @Override
    public final void onChanged(String phoneNumber) {
        boolean empty;
        if (phoneNumber.length() == 0) {
            empty = true;
        } else {
            empty = false;
        }

        // An empty string yields an empty JSON object rather than a phoneNumber field. Any other
        // string, even one of spaces, is sent as it is.
        if (empty) {
            this.owner.getResultHandler().onResult(new JSONObject());
        } else {
            this.owner.getResultHandler().sendStatus(TuplesKt.to("phoneNumber", phoneNumber));
        }

    }

    public PhoneNumberObserver(PhoneNumberHintAction owner) {
        super();
        this.owner = owner;
    }
}
