// Stand-in for the analytics SDK's reporter settings (not served): API key and report limit.
package com.yandex.metrica;

public final class ReporterInternalConfig {
    public final String apiKey;
    public final int maxReportsCount;

    private ReporterInternalConfig(String apiKey, int maxReportsCount) {
        this.apiKey = apiKey;
        this.maxReportsCount = maxReportsCount;
    }

    public static Builder newBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    public static final class Builder {
        private final String apiKey;
        private int maxReportsCount;

        Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public Builder withMaxReportsCount(int maxReportsCount) {
            this.maxReportsCount = maxReportsCount;
            return this;
        }

        public ReporterInternalConfig build() {
            return new ReporterInternalConfig(apiKey, maxReportsCount);
        }
    }
}
