package com.yandex.android.appanalytics;

import java.util.Map;

/**
 * The user as the trackers report it: an id, a type and free-form options.
 */
public class UserInfo {
    private final String id;
    private final String type;
    private final Map<String, String> options;

    public UserInfo(String id, String type, Map<String, String> options) {
        this.id = id;
        this.type = type;
        // The options map is kept by reference, so later changes by the caller show through
        // getOptions.
        this.options = options;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public Map<String, String> getOptions() {
        return options;
    }
}
