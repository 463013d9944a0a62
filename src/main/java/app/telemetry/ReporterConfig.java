/*
 * Holds reporting settings built once from a Builder and stamps them onto new events. The
 * constructor copies the builder's values and swaps each unset identity provider for
 * EmptyStringProvider, so later code can call get on all three without a null check. Each event
 * factory reads the three providers again at call time, so a provider whose answer changes is
 * reflected in later events. The static upload helper hands a payload straight to EventUploader
 * with its stored error handler.
 */
package app.telemetry;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.telemetry.event.MessageEvent;
import app.telemetry.event.ParameterEvent;

public final class ReporterConfig {
    @Nullable
    private final String projectName;
    @NotNull
    private final Provider<String> adProvider;
    private final Environment environment;
    @NotNull
    private final Provider<String> deviceIdProvider;
    @NotNull
    private final Provider<String> uuidProvider;
    @NotNull
    private final DeviceType platform;
    @Nullable
    private final String userAgent;
    @Nullable
    private final String version;
    @NotNull
    private final Scheduler uploadScheduler;
    @Nullable
    private final String versionFlavor;
    public static final Companion Companion = new Companion();

    private ReporterConfig(Builder builder) {
        this.projectName = builder.getProjectName();
        this.version = builder.getVersion();
        this.uploadScheduler = builder.getUploadScheduler();
        this.versionFlavor = builder.getVersionFlavor();
        this.platform = builder.getPlatform();
        Provider<String> deviceIdProvider = builder.getDeviceIdProvider();
        // A null provider becomes EmptyStringProvider, whose get yields null, so events still
        // receive null for this id.
        if (deviceIdProvider == null) {
            deviceIdProvider = EmptyStringProvider.INSTANCE;
        }
        this.deviceIdProvider = deviceIdProvider;
        this.userAgent = builder.getUserAgent();
        // The same local is reused for the uuid and ad providers, and each gets the same null
        // fallback as the device id.
        deviceIdProvider = builder.getUuidProvider();
        if (deviceIdProvider == null) {
            deviceIdProvider = EmptyStringProvider.INSTANCE;
        }
        this.uuidProvider = deviceIdProvider;
        deviceIdProvider = builder.getAdProvider();
        if (deviceIdProvider == null) {
            deviceIdProvider = EmptyStringProvider.INSTANCE;
        }
        this.adProvider = deviceIdProvider;
        this.environment = builder.getEnvironment();
    }

    /**
     * Creates a MessageEvent from the message and the config values, calling each provider's get
     * now; the other arguments are left null apart from the user agent.
     */
    @NotNull
    public final MessageEvent buildEvent(@NotNull String message) {
        return new MessageEvent(message, this.uploadScheduler, this.projectName, this.version, this.versionFlavor, this.platform, this.deviceIdProvider.get(), this.uuidProvider.get(), this.adProvider.get(), this.environment, null, null, null, null, null, null, this.userAgent, null, null, null, 982016, null);
    }

    /**
     * Creates a string-typed ParameterEvent; value may be null and is passed on unchanged.
     */
    @NotNull
    public final ParameterEvent createStringParameter(@NotNull String key, @Nullable String value) {
        return new ParameterEvent(key, value, ValueType.STRING, this.uploadScheduler, this.projectName, this.version, this.versionFlavor, this.platform, this.deviceIdProvider.get(), this.uuidProvider.get(), this.adProvider.get(), this.environment, null, null, null, null, null, null, null, 520192, null);
    }

    /**
     * Stores the float as its String.valueOf text, e.g. 1.5f becomes "1.5", tagged FLOAT.
     */
    @NotNull
    public final ParameterEvent createFloatParameter(@NotNull String key, float value) {
        return new ParameterEvent(key, String.valueOf(value), ValueType.FLOAT, this.uploadScheduler, this.projectName, this.version, this.versionFlavor, this.platform, this.deviceIdProvider.get(), this.uuidProvider.get(), this.adProvider.get(), this.environment, null, null, null, null, null, null, null, 520192, null);
    }

    /**
     * Stores the int as decimal text, e.g. -7 becomes "-7", tagged INTEGER.
     */
    @NotNull
    public final ParameterEvent createIntegerParameter(@NotNull String key, int value) {
        return new ParameterEvent(key, String.valueOf(value), ValueType.INTEGER, this.uploadScheduler, this.projectName, this.version, this.versionFlavor, this.platform, this.deviceIdProvider.get(), this.uuidProvider.get(), this.adProvider.get(), this.environment, null, null, null, null, null, null, null, 520192, null);
    }

    /**
     * Static shortcut that delegates to the companion; it only constructs a Builder holding the
     * three required values.
     */
    @NotNull
    public static final Builder newBuilder(String projectName, String version, Scheduler uploadScheduler) {
        return Companion.newBuilder(projectName, version, uploadScheduler);
    }

    /**
     * Static shortcut; the payload goes to EventUploader.upload with the uploader's stored error
     * handler, and any failure comes back as a result rather than an exception.
     */
    @Nullable
    public static final UploadResult uploadEventAndWaitResult(String eventPayload) {
        return Companion.uploadEventAndWaitResult(eventPayload);
    }

    /**
     * Collects settings for ReporterConfig; project name, version and scheduler are required and
     * final, while the others stay null until a setter assigns them.
     */
    public static final class Builder {
        @Nullable
        private Provider<String> adProvider;
        @Nullable
        private Environment environment;
        @Nullable
        private Provider<String> deviceIdProvider;
        @NotNull
        private final String projectName;
        @Nullable
        private DeviceType platform;
        @Nullable
        private String userAgent;
        @Nullable
        private Provider<String> uuidProvider;
        @NotNull
        private final String version;
        @Nullable
        private String versionFlavor;
        @NotNull
        private final Scheduler uploadScheduler;

        public Builder(@NotNull String project, @NotNull String version, @NotNull Scheduler uploadScheduler) {
            this.projectName = project;
            this.version = version;
            this.uploadScheduler = uploadScheduler;
        }

        /**
         * Each setter stores its value and returns this so calls can be chained before build.
         */
        @NotNull
        public final Builder setPlatform(@NotNull DeviceType platform) {
            this.platform = platform;
            return this;
        }

        /**
         * The getters let the ReporterConfig constructor read the builder's fields; the nullable
         * ones return null when never set.
         */
        @Nullable
        public final Environment getEnvironment() {
            return this.environment;
        }

        @Nullable
        public final Provider<String> getUuidProvider() {
            return this.uuidProvider;
        }

        @Nullable
        public final DeviceType getPlatform() {
            return this.platform;
        }

        @NotNull
        public final String getProjectName() {
            return this.projectName;
        }

        @Nullable
        public final Provider<String> getAdProvider() {
            return this.adProvider;
        }

        @NotNull
        public final Scheduler getUploadScheduler() {
            return this.uploadScheduler;
        }

        @Nullable
        public final String getUserAgent() {
            return this.userAgent;
        }

        @Nullable
        public final Provider<String> getDeviceIdProvider() {
            return this.deviceIdProvider;
        }

        @NotNull
        public final String getVersion() {
            return this.version;
        }

        @Nullable
        public final String getVersionFlavor() {
            return this.versionFlavor;
        }

        @NotNull
        public final Builder setUserAgent(@NotNull String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        @NotNull
        public final Builder setVersionFlavor(@NotNull String flavor) {
            this.versionFlavor = flavor;
            return this;
        }

        @NotNull
        public final Builder setEnvironment(@NotNull Environment environment) {
            this.environment = environment;
            return this;
        }

        /**
         * Each call makes a new ReporterConfig from the builder's current values, so the builder
         * can be changed and built again.
         */
        @NotNull
        public final ReporterConfig build() {
            return new ReporterConfig(this);
        }
    }

    /**
     * Holds the static helpers that the outer class's static methods forward to.
     */
    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final Builder newBuilder(@NotNull String projectName, @NotNull String version, @NotNull Scheduler scheduler) {
            return new Builder(projectName, version, scheduler);
        }

        @Nullable
        public final UploadResult uploadEventAndWaitResult(@NotNull String eventPayload) {
            // Mask 2 with a null handler tells upload$default to use EventUploader's static
            // errorCallback instead.
            return EventUploader.upload$default(EventUploader.INSTANCE, eventPayload, null, 2, null);
        }
    }
}
