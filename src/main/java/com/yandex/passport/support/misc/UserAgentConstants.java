package com.yandex.passport.support.misc;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.annotation.NonNull;

/**
 * The User-Agent the library sends with its requests, and the connectivity check done before them.
 */
public final class UserAgentConstants {

    /** Names the library and the device, e.g. "com.yandex.passport/7.0 (Google Pixel; Android 11)". */
    public static final String USER_AGENT = "com.yandex.passport/7.0 (" + Build.MANUFACTURER + " " + Build.MODEL
            + "; Android " + Build.VERSION.RELEASE + ")";

    /**
     * Fixed when the class loads; the same value goes out with every request.
     */
    public static final String USER_AGENT_HEADER_VALUE = USER_AGENT;

    private UserAgentConstants() {
    }

    public static boolean isNetworkAvailable(@NonNull Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service, or no active network, counts as offline. isConnected says a
        // network is up, not that a server can be reached.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
