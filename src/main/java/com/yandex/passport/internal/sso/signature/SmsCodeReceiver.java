package com.yandex.passport.internal.sso.signature;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yandex.passport.internal.sms.DeviceInfo;
import com.yandex.passport.ui.webbridge.base.BaseJsMethod;

import kotlin.TuplesKt;

/**
 * Answers the page's GetSms request with the code of the SMS the retriever caught, or NoCodeInSms.
 */
public final class SmsCodeReceiver extends BroadcastReceiver {
    public final SmsRetrieverAction action;
    public final BaseJsMethod.ResultHandler resultHandler;

    public SmsCodeReceiver(SmsRetrieverAction action, BaseJsMethod.ResultHandler resultHandler) {
        this.action = action;
        this.resultHandler = resultHandler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String code = intent.getStringExtra(DeviceInfo.EXTRA_CODE);
        // A missing code answers with an error. The SMS callback is then not run.
        if (code == null) {
            this.resultHandler.onError(BaseJsMethod.ErrorCode.NoCodeInSms.INSTANCE);
            return;
        }
        // The callback runs before the status is sent, so it fires only for an SMS that held a
        // code.
        this.action.smsEventCallback.invoke();
        this.resultHandler.sendStatus(TuplesKt.to("code", code));
    }
}
