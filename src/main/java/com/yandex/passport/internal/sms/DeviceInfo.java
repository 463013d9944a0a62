package com.yandex.passport.internal.sms;

import androidx.annotation.NonNull;
import android.content.Context;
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
}
