package com.yandex.passport.internal.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * The device's own phone number, to prefill the phone screens.
 */
public final class PhoneHelper {

    private PhoneHelper() {
    }

    /** The SIM's line number, or null without the phone-state permission or a known number. */
    @Nullable
    @SuppressWarnings({"MissingPermission", "HardwareIds"})
    public static String getPhoneNumber(@NonNull Context context) {
        // Checked first because getLine1Number throws without the permission.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return manager == null ? null : manager.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }
}
