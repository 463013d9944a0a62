/*
 * Handles the StorePhoneNumber bridge call. The phone number passed in the caller's arguments is
 * published on the shared event stream for its observers, and the caller is told whether this was
 * done.
 */
package com.yandex.passport.internal.sso.signature;

import com.yandex.passport.network.JsonKt;
import com.yandex.passport.ui.webbridge.base.BaseJsMethod;
import com.yandex.passport.ui.webbridge.base.ResultHandlerKt;
import com.yandex.passport.authbytrack.observe.EventLiveData;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class PhoneNumberAction extends BaseJsMethod {

    @NotNull
    public final EventLiveData<String> phoneNumberResult;

    @NotNull
    public final Type type;

    public PhoneNumberAction(@NotNull JSONObject args,
                             @NotNull ResultHandler resultHandler,
                             @NotNull EventLiveData<String> signal) {
        super(args, resultHandler);
        this.phoneNumberResult = signal;
        this.type = Type.StorePhoneNumber.INSTANCE;
    }

    @NotNull
    @Override
    public Type getType() {
        return this.type;
    }

    @Override
    public void run() {
        String phoneNumber = JsonKt.getStringOrNull(this.getArgs(), "phoneNumber");
        // Only a non-null value is posted. When the lookup gives null, nothing is published and
        // the caller gets MissingArgument instead of success.
        if (phoneNumber != null) {
            this.phoneNumberResult.postValue(phoneNumber);
            ResultHandlerKt.ok(this.getResultHandler());
        } else {
            this.getResultHandler().onError(ErrorCode.MissingArgument.INSTANCE);
        }
    }
}
