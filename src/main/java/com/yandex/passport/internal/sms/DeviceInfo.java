package com.yandex.passport.internal.sms;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.yandex.passport.database.PreferencesHelper;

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

    /** The system picker of the device's phone numbers, to start for a result. */
    @NonNull
    public IntentSender getIntentSender() {
        HintRequest request = new HintRequest.Builder().setPhoneNumberIdentifierSupported(true).build();
        return Credentials.getClient(context).getHintPickerIntent(request).getIntentSender();
    }

    /** The phone number picked there, or null when the picker was dismissed. */
    @Nullable
    public String getSmsCode(int resultCode, @Nullable Intent data) {
        Credential credential = resultCode == Activity.RESULT_OK && data != null ? data.<Credential>getParcelableExtra(Credential.EXTRA_KEY) : null;
        return credential == null ? null : credential.getId();
    }
}
