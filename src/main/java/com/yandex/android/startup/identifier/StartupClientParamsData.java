/*
 * Read-only view of startup parameters: client ids, device id and its hash, ad URLs, uuid and
 * error status, with a has-check paired with each value.
 */
package com.yandex.android.startup.identifier;

import java.util.Map;

public interface StartupClientParamsData {
    Map<String, String> getClids();

    String getDeviceId();

    String getDeviceIdHash();

    int getErrorCode();

    String getErrorDescription();

    String getGetAdUrl();

    String getReportAdUrl();

    String getUuid();

    boolean hasClids();

    boolean hasDeviceId();

    boolean hasDeviceIdHash();

    boolean hasError();

    boolean hasGetAdUrl();

    boolean hasReportAdUrl();

    boolean hasUuid();

    boolean isNetworkError();
}
