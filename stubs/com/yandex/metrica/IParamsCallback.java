// Stand-in for the analytics SDK's startup-parameters callback (not served).
package com.yandex.metrica;

import java.util.Map;

public interface IParamsCallback {
    void onReceive(Result result);

    void onRequestError(Reason reason, Result result);

    enum Reason { UNKNOWN, NETWORK, INVALID_RESPONSE, INCONSISTENT_CLIDS }

    /** A value counts as received when it is not null. */
    final class Result {
        private final String deviceId;
        private final String uuid;
        private final String deviceIdHash;
        private final String reportUrl;
        private final String getUrl;
        private final Map<String, String> clids;

        public Result(String deviceId, String uuid, String deviceIdHash, String reportUrl, String getUrl,
                      Map<String, String> clids) {
            this.deviceId = deviceId;
            this.uuid = uuid;
            this.deviceIdHash = deviceIdHash;
            this.reportUrl = reportUrl;
            this.getUrl = getUrl;
            this.clids = clids;
        }

        public String getDeviceId() { return deviceId; }
        public String getUuid() { return uuid; }
        public String getDeviceIdHash() { return deviceIdHash; }
        public String getReportUrl() { return reportUrl; }
        public String getGetUrl() { return getUrl; }
        public Map<String, String> getClids() { return clids; }
        public boolean hasDeviceId() { return deviceId != null; }
        public boolean hasUuid() { return uuid != null; }
        public boolean hasDeviceIdHash() { return deviceIdHash != null; }
        public boolean hasReportUrl() { return reportUrl != null; }
        public boolean hasGetUrl() { return getUrl != null; }
        public boolean hasClids() { return clids != null; }
    }
}
