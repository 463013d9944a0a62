package com.yandex.passport.internal.sms;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.os.Bundle;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.yandex.passport.database.PreferencesHelper;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the sign-in codes of incoming SMS through the system SMS retriever.
 */
public class DeviceInfo {

    @NonNull
    public final Context context;
    @NonNull
    public final PreferencesHelper preferencesHelper;

    public DeviceInfo(@NonNull Context context, @NonNull PreferencesHelper preferencesHelper) {
        this.context = context;
        this.preferencesHelper = preferencesHelper;
    }

    /** Local broadcast with the code ({@link #EXTRA_CODE}, null if the SMS held none) of an SMS the retriever caught. */
    public static final String ACTION_SMS_CODE_RECEIVED = "com.yandex.passport.internal.SMS_CODE_RECEIVED";
    public static final String EXTRA_CODE = "code";

    /** Starts the retriever; the next SMS addressed to this app is handed on as ACTION_SMS_CODE_RECEIVED. */
    public void start() {
        // The receiver is one-shot: it unregisters on its first delivery, so every start() handles
        // exactly one SMS.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                c.unregisterReceiver(this);
                Bundle extras = intent.getExtras();
                // A missing extras bundle or status leads to a null message, and so to a null
                // code.
                Status status = extras == null ? null : (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                // Any status other than SUCCESS, a timeout for example, yields no message. The
                // broadcast still goes out, carrying a null code.
                String message = status != null && status.getStatusCode() == CommonStatusCodes.SUCCESS
                        ? extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE) : null;
                LocalBroadcastManager.getInstance(c).sendBroadcast(
                        new Intent(ACTION_SMS_CODE_RECEIVED).putExtra(EXTRA_CODE, getCode(message)));
            }
        };
        // Only a sender holding the Play services SEND permission can deliver here. The receiver
        // is exported because the broadcast comes from another process.
        context.registerReceiver(receiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                "com.google.android.gms.auth.api.phone.permission.SEND", null, Context.RECEIVER_EXPORTED);
        // The task result is not observed, so a failure to start is not reported and no code
        // broadcast follows.
        SmsRetriever.getClient(context).startSmsRetriever();
    }

    /** The code in an SMS text: its first run of at least four digits ("123456" in "Code: 123456"), else null. */
    @Nullable
    public static String getCode(@Nullable String message) {
        // Null is matched as empty text, which gives null. The match is greedy, so "Code 1234567"
        // yields "1234567" and "12-3456" yields "3456".
        Matcher matcher = Pattern.compile("\\d{4,}").matcher(message == null ? "" : message);
        return matcher.find() ? matcher.group() : null;
    }

    /** The system picker of the device's phone numbers, to start for a result. */
    @NonNull
    public IntentSender getIntentSender() {
        // With phone identifiers supported, the picker offers phone numbers.
        HintRequest request = new HintRequest.Builder().setPhoneNumberIdentifierSupported(true).build();
        return Credentials.getClient(context).getHintPickerIntent(request).getIntentSender();
    }

    /** The phone number picked there, or null when the picker was dismissed. */
    @Nullable
    public String getSmsCode(int resultCode, @Nullable Intent data) {
        // Anything other than RESULT_OK, or missing data, gives null.
        Credential credential = resultCode == android.app.Activity.RESULT_OK && data != null ? data.<Credential>getParcelableExtra(Credential.EXTRA_KEY) : null;
        return credential == null ? null : credential.getId();
    }
}
