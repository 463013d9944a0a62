/*
 * Serves the GetSms bridge call by listening for SMS codes through a local broadcast. run
 * registers an SmsCodeReceiver, built with this action and its result handler, for the
 * SMS_CODE_RECEIVED action. It then starts the retriever helper. release unregisters that receiver
 * after the base release. The reply to the caller is left to the receiver, so run itself sends
 * nothing.
 */
package com.yandex.passport.internal.sso.signature;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.yandex.passport.internal.sms.DeviceInfo;
import com.yandex.passport.ui.webbridge.base.BaseJsMethod;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class SmsRetrieverAction extends BaseJsMethod {
    public final LocalBroadcastManager localBroadcastManager;
    public final DeviceInfo smsRetrieverHelper;
    public final DomikStatefulReporter statefulReporter;
    public final Function0<Unit> smsEventCallback;
    public final Type type;
    public final BroadcastReceiver smsReceiver;

    public SmsRetrieverAction(JSONObject args, ResultHandler resultHandler, LocalBroadcastManager localBroadcastManager,
                              DeviceInfo smsRetrieverHelper,
                              DomikStatefulReporter statefulReporter,
                              Function0<Unit> getSmsEvent) {
        super(args, resultHandler);
        this.localBroadcastManager = localBroadcastManager;
        this.smsRetrieverHelper = smsRetrieverHelper;
        this.statefulReporter = statefulReporter;
        this.smsEventCallback = getSmsEvent;
        this.type = Type.GetSms.INSTANCE;
        // Built once in the constructor, so release unregisters the same instance that run
        // registered.
        this.smsReceiver = new SmsCodeReceiver(this, resultHandler);
    }

    @Override
    public Type getType() {
        return this.type;
    }

    @Override
    public void release() {
        super.release();
        this.localBroadcastManager.unregisterReceiver(this.smsReceiver);
    }

    @Override
    public void run() {
        // The receiver is registered before the retriever starts, so a code broadcast right after
        // the start has a listener.
        this.localBroadcastManager.registerReceiver(this.smsReceiver, new IntentFilter("com.yandex.passport.internal.SMS_CODE_RECEIVED"));
        this.smsRetrieverHelper.start();
    }
}
