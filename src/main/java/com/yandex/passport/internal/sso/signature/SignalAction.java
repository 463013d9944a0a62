/*
 * Handles the ShowDebugInfo web-bridge request by posting a Unit event to the shared
 * EventLiveData, so observers of that signal react, and then reports success at once. The
 * request's arguments are not read.
 */
package com.yandex.passport.internal.sso.signature;

import com.yandex.passport.ui.webbridge.base.BaseJsMethod;
import com.yandex.passport.ui.webbridge.base.ResultHandlerKt;
import com.yandex.passport.authbytrack.observe.EventLiveData;

import kotlin.Unit;

import org.json.JSONObject;

public final class SignalAction extends BaseJsMethod {

    public final EventLiveData<Unit> signal;
    public final BaseJsMethod.Type actionType;

    public SignalAction(JSONObject args, BaseJsMethod.ResultHandler resultHandler, EventLiveData<Unit> signal) {
        super(args, resultHandler);
        this.signal = signal;
        this.actionType = BaseJsMethod.Type.ShowDebugInfo.INSTANCE;
    }

    @Override
    public BaseJsMethod.Type getType() {
        return this.actionType;
    }

    @Override
    public void run() {
        // The event is posted before ok is sent, so the reply goes out only after postValue
        // returns.
        this.signal.postValue(Unit.INSTANCE);
        ResultHandlerKt.ok(this.getResultHandler());
    }
}
