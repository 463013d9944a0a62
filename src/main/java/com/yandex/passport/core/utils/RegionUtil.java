package com.yandex.passport.core.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * The device's region for phone numbers: the SIM country, else the network country, else the
 * country of the default locale; null when none is known.
 */
public final class RegionUtil {

    private RegionUtil() {
    }

    @Nullable
    public static String getPhoneRegionCode(@NonNull Context context) {
        // getSystemService can return null for this service, and the SIM and network lookups are
        // skipped in that case.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String code = null;
        if (telephonyManager != null) {
            code = telephonyManager.getSimCountryIso();
            if (TextUtils.isEmpty(code)) {
                code = telephonyManager.getNetworkCountryIso();
            }
        }
        if (TextUtils.isEmpty(code)) {
            code = Locale.getDefault().getCountry();
        }
        // Locale.US keeps the upper-casing independent of the default locale, so "ru" always
        // becomes "RU". An empty result from every source gives null rather than "".
        return TextUtils.isEmpty(code) ? null : code.toUpperCase(Locale.US);
    }
}
