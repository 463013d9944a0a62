/*
 * Reads the active connection's type and maps it to the report codes. The constructor reads it
 * once, so getState is valid before register is called. While registered, each connectivity
 * broadcast rereads the type, and the listener is called only when the code has changed. register
 * and unregister check a flag, so a repeated call does nothing.
 */
package com.yandex.pulse.proto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The connection type, as reports hold it (0 unknown, 1 ethernet, 2 wifi, 3 2G, 4 3G, 5 4G,
 * 6 none, 7 bluetooth, 8 5G). While registered, the listener hears of each change.
 */
@SuppressWarnings("deprecation")
class NetworkStateMonitor {
    static final int UNKNOWN = 0;
    static final int NONE = 6;

    interface Listener {
        void onStateChanged(int state);
    }

    private final Context context;
    private final Listener listener;
    private int state;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int newState = readState();
            // Broadcasts that leave the code unchanged, such as a reconnect to the same type,
            // never reach the listener.
            if (newState != state) {
                state = newState;
                listener.onStateChanged(newState);
            }
        }
    };

    NetworkStateMonitor(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
        this.state = readState();
    }

    int getState() {
        return state;
    }

    /**
     * False only for unknown (0) and none (6). Ethernet, wifi, bluetooth and every mobile code
     * count as connected.
     */
    static boolean isConnectedState(int state) {
        return state != UNKNOWN && state != NONE;
    }

    void register() {
        if (!registered) {
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        }
    }

    void unregister() {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }

    private int readState() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No service, no active network, or a network not yet connected all give none.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_ETHERNET:
                return 1;
            case ConnectivityManager.TYPE_WIFI:
                return 2;
            case ConnectivityManager.TYPE_BLUETOOTH:
                return 7;
            case ConnectivityManager.TYPE_MOBILE:
                return mobileState(info.getSubtype());
            // Any other connection type maps to unknown.
            default:
                return UNKNOWN;
        }
    }

    /**
     * The listed 2G subtypes give 3, LTE gives 5, NR gives 8 and unknown gives 0.
     */
    private static int mobileState(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 5;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 8;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return UNKNOWN;
            // Any subtype not named above counts as 3G (4).
            default:
                return 4;
        }
    }
}
