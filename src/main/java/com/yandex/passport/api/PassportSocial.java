/*
 * Reports whether Google Play services are usable on the device.
 */
package com.yandex.passport.api;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class PassportSocial {

    public static boolean isGooglePlayServicesAvailable(@NonNull Context ctx) {
        // Only an exact SUCCESS status returns true; any other availability code gives false.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ctx) == ConnectionResult.SUCCESS;
    }

}
