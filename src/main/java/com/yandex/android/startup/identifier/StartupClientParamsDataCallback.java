/*
 * Receives the parameters delivered when a callback-style request finishes.
 */
package com.yandex.android.startup.identifier;

public interface StartupClientParamsDataCallback {
    void onRequestStartupClientParamsComplete(StartupClientParamsData paramsData);
}
