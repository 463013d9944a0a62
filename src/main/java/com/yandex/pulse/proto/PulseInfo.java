/*
 * Immutable description of the app for reports: id, endpoint, locale, version code and extra
 * params, each set once by the constructor and read back through a getter.
 */
package com.yandex.pulse.proto;

/**
 * What the app tells about itself for the reports.
 */
public class PulseInfo {
    /** A key and value pair that reports carry as two hashes. */
    public static final class Param {
        public final String key;
        public final String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    private final String appId;
    private final String endpoint;
    private final String locale;
    private final int versionCode;
    private final Param[] params;

    public PulseInfo(String appId, String endpoint, String locale, int versionCode, Param[] params) {
        this.appId = appId;
        this.endpoint = endpoint;
        this.locale = locale;
        this.versionCode = versionCode;
        this.params = params;
    }

    public String getAppId() {
        return appId;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getLocale() {
        return locale;
    }

    public int getVersionCode() {
        return versionCode;
    }

    /**
     * Returns the array passed to the constructor, not a copy, so a change to its elements by any
     * holder is seen by every reader.
     */
    public Param[] getParams() {
        return params;
    }
}
