/*
 * Error codes and matching messages for startup parameter requests, paired by constant name; for
 * example, code 1, NETWORK, goes with "Network error".
 */
package com.yandex.android.startup.identifier;

public class StartupClientParamsDescription {
    public static class ErrorCode {
        public static final int INCONSISTENT_CLIDS = 3;
        public static final int NETWORK = 1;
        public static final int OK = 0;
        public static final int PARSE = 2;
        public static final int TIMEOUT = 4;
        /**
         * The identifier helper uses 100 when a bundle has no error_code, and its table uses 0 and
         * 1 as well.
         */
        public static final int UNKNOWN = 100;
    }

    public static class ErrorDescription {
        public static final String INCONSISTENT_CLIDS = "Inconsistent clids: server did not return clids";
        public static final String NETWORK = "Network error";
        public static final String OK = "Parameters received";
        public static final String PARSE = "Parse error";
        public static final String TIMEOUT = "Timeout";
        public static final String UNKNOWN = "Unknown";
    }
}
