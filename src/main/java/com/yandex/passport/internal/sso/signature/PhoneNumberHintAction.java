/*
 * Serves the RequestPhoneNumberHint bridge call. run first checks for Google Play services;
 * without them the caller gets PhoneHintNotAvailable at once. Otherwise it attaches a
 * PhoneNumberObserver to the hint event stream, with this action as the lifecycle owner, and then
 * invokes the callback that starts the hint request. The reply is sent later, by the observer,
 * when a number event arrives.
 */
package com.yandex.passport.internal.sso.signature;

import android.content.Context;

import com.yandex.passport.api.PassportSocial;
import com.yandex.passport.ui.webbridge.base.BaseJsMethod;
import com.yandex.passport.authbytrack.observe.EventLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class PhoneNumberHintAction extends BaseJsMethod {
    public final Context context;
    public final Function0<Unit> execute;
    public final EventLiveData<String> phoneNumberHintEvent;
    public final Type type;

    public PhoneNumberHintAction(JSONObject args, BaseJsMethod.ResultHandler resultHandler, Context context, Function0<Unit> execute, EventLiveData<String> phoneNumberHintEvent) {
        super(args, resultHandler);
        this.context = context;
        this.execute = execute;
        this.phoneNumberHintEvent = phoneNumberHintEvent;
        this.type = Type.RequestPhoneNumberHint.INSTANCE;
    }

    @Override
    public Type getType() {
        return this.type;
    }

    @Override
    public void run() {
        if (!PassportSocial.isGooglePlayServicesAvailable(this.context)) {
            this.getResultHandler().onError(ErrorCode.PhoneHintNotAvailable.INSTANCE);
        } else {
            // Attached before execute runs, so the event that execute leads to has a listener.
            this.phoneNumberHintEvent.observe(this, new PhoneNumberObserver<>(this));
            this.execute.invoke();
        }

    }
}
