/*
 * Holds the fields shared by every telemetry event and turns them into one upload. Subclasses pass
 * the stamped values through the package-private constructor, and callers may replace some of them
 * through the ReportBuilder setters. send collects the non-null values, URL-encoded, in a fixed
 * order, lets the subclass append its own through putFields, then builds the query with
 * EventQueryBuilder and schedules it. The service, source and page providers are read only when
 * send runs, so the values sent are the ones current at that moment.
 */
package app.telemetry.event;

import app.telemetry.DeviceType;
import app.telemetry.EventQueryBuilder;
import app.telemetry.ReportBuilder;
import app.telemetry.Scheduler;
import app.telemetry.ValueProvider;
import app.telemetry.util.UrlEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * What ReporterConfig stamps on every event and the fields of ReportBuilder. send puts each
 * non-null field, URL-encoded, into an event query and hands that to the upload scheduler.
 */
public abstract class BaseEvent implements ReportBuilder {
    /**
     * The budget that the fields of one query share.
     */
    static final int MAX_QUERY_LENGTH = 2048;

    @NotNull
    private final Scheduler uploadScheduler;
    @Nullable
    private final String projectName;
    @Nullable
    private String version;
    @Nullable
    private String versionFlavor;
    @Nullable
    private final DeviceType platform;
    @Nullable
    private final String deviceId;
    @Nullable
    private final String uuid;
    @Nullable
    private final String adId;
    @Nullable
    private ValueProvider<String> service;
    @Nullable
    private ValueProvider<String> source;
    @Nullable
    private ValueProvider<String> page;
    @Nullable
    private String referrer;
    @Nullable
    private String additional;
    @Nullable
    private final String userAgent;

    /**
     * Only version, version flavor, service, source, page, referrer and additional stay changeable
     * after this; the scheduler, project, platform, ids and user agent are fixed for the event's
     * life.
     */
    BaseEvent(@NotNull Scheduler uploadScheduler, String projectName, String version, String versionFlavor, DeviceType platform, String deviceId, String uuid, String adId, ValueProvider<String> service, ValueProvider<String> source, ValueProvider<String> page, String referrer, String additional, String userAgent) {
        this.uploadScheduler = uploadScheduler;
        this.projectName = projectName;
        this.version = version;
        this.versionFlavor = versionFlavor;
        this.platform = platform;
        this.deviceId = deviceId;
        this.uuid = uuid;
        this.adId = adId;
        this.service = service;
        this.source = source;
        this.page = page;
        this.referrer = referrer;
        this.additional = additional;
        this.userAgent = userAgent;
    }

    /**
     * The argument at {@code index} of a Kotlin-style constructor, or its default, null, when the
     * mask has that bit.
     */
    static <T> T arg(T value, int mask, int index) {
        // The bit is tested with a left shift: mask 5 has bits 0 and 2 set, so arg(x, 5, 2)
        // returns null and arg(x, 5, 1) returns x. Java shifts an int by the low five bits only,
        // so indexes must stay below 32.
        return (mask & (1 << index)) != 0 ? null : value;
    }

    /**
     * Null values are skipped, so absent fields are left out of the query rather than sent empty;
     * an empty string is still encoded and kept.
     */
    static void put(Map<String, String> fields, String key, String value) {
        if (value != null) {
            fields.put(key, UrlEncoder.INSTANCE.encode(value));
        }
    }

    /**
     * A null provider counts as an absent field; otherwise the provider is asked for its value at
     * this moment.
     */
    private static String valueOf(ValueProvider<String> provider) {
        return provider == null ? null : provider.getValue();
    }

    /**
     * Adds the subclass's own fields after the shared ones.
     */
    abstract void putFields(@NotNull Map<String, String> fields);

    @Override
    public final void send() {
        // LinkedHashMap keeps insertion order, so the shared fields appear first in this order and
        // the subclass fields follow; a later put with the same key replaces the value but keeps
        // the first position.
        Map<String, String> fields = new LinkedHashMap<>();
        put(fields, "projectName", this.projectName);
        put(fields, "version", this.version);
        put(fields, "versionFlavor", this.versionFlavor);
        // The platform is sent as its getValue string, or left out when unset.
        put(fields, "platform", this.platform == null ? null : this.platform.getValue());
        put(fields, "deviceId", this.deviceId);
        put(fields, "uuid", this.uuid);
        put(fields, "adId", this.adId);
        put(fields, "userAgent", this.userAgent);
        put(fields, "service", valueOf(this.service));
        put(fields, "source", valueOf(this.source));
        put(fields, "page", valueOf(this.page));
        put(fields, "referrer", this.referrer);
        put(fields, "additional", this.additional);
        // Subclass fields go last; a subclass key equal to a shared one would overwrite the shared
        // value.
        putFields(fields);
        // The query is built only here, so a setter called after send changes later sends, not
        // this one.
        this.uploadScheduler.schedule(EventQueryBuilder.buildQuery(fields));
    }

    @Override
    public final void setVersion(@NotNull String version) {
        this.version = version;
    }

    @Override
    public final void setVersionFlavor(@NotNull String versionFlavor) {
        this.versionFlavor = versionFlavor;
    }

    @Override
    public final void setService(@NotNull ValueProvider<String> service) {
        this.service = service;
    }

    @Override
    public final void setSource(@NotNull ValueProvider<String> source) {
        this.source = source;
    }

    @Override
    public final void setReferrer(@NotNull String referrer) {
        this.referrer = referrer;
    }

    @Override
    public final void setAdditional(@NotNull String additional) {
        this.additional = additional;
    }

    @Override
    public final void setPage(@NotNull ValueProvider<String> page) {
        this.page = page;
    }
}
