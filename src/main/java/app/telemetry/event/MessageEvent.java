/*
 * An error report event: BaseEvent sends the shared fields, and putFields adds level and silent
 * through the plain encoded path, then packs the message, url, stack trace and non-null generic
 * variables into a single length-limited "vars" value built by LimitedQueryBuilder. The setters
 * and addGenericVariable change what the next send carries.
 */
package app.telemetry.event;

import app.telemetry.DeviceType;
import app.telemetry.Environment;
import app.telemetry.LimitedQueryBuilder;
import app.telemetry.LogLevel;
import app.telemetry.Scheduler;
import app.telemetry.ValueProvider;
import app.telemetry.YesNo;
import app.telemetry.builders.ErrorBuilder;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An error report. Level and silent go into the query as they are; the message, url, stack trace
 * and generic variables share what is left of the query budget under "vars", in that order, each
 * value cut to fit.
 */
public final class MessageEvent extends BaseEvent implements ErrorBuilder {
    @NotNull
    private final String message;
    @Nullable
    private String stackTrace;
    @Nullable
    private LogLevel level;
    @Nullable
    private YesNo silent;
    @Nullable
    private String url;
    /**
     * Insertion-ordered, so variables are appended to vars in the order they were first added;
     * adding a key again replaces its value in place.
     */
    private final Map<String, String> genericVariables = new LinkedHashMap<>();

    /**
     * Kotlin-style constructor: each argument whose bit is set in the mask takes its default,
     * null. The environment is not sent.
     */
    public MessageEvent(@NotNull String message, @NotNull Scheduler uploadScheduler, String projectName, String version, String versionFlavor, DeviceType platform, String deviceId, String uuid, String adId, Environment environment, ValueProvider<String> service, ValueProvider<String> source, ValueProvider<String> page, String referrer, String additional, String stackTrace, String userAgent, LogLevel level, YesNo silent, String url, int mask, DefaultConstructorMarker marker) {
        // Mask bits follow the parameter positions counted from message at 0: bits 10 to 14 are
        // service, source, page, referrer and additional, 15 the stack trace, 16 the user agent,
        // 17 level, 18 silent and 19 url. Bit 9, the environment, is not read, and the arguments
        // before service are passed through without any bit check.
        super(uploadScheduler, projectName, version, versionFlavor, platform, deviceId, uuid, adId, arg(service, mask, 10), arg(source, mask, 11), arg(page, mask, 12), arg(referrer, mask, 13), arg(additional, mask, 14), arg(userAgent, mask, 16));
        this.message = message;
        this.stackTrace = arg(stackTrace, mask, 15);
        this.level = arg(level, mask, 17);
        this.silent = arg(silent, mask, 18);
        this.url = arg(url, mask, 19);
    }

    @Override
    void putFields(@NotNull Map<String, String> fields) {
        put(fields, "level", this.level == null ? null : this.level.getValue());
        put(fields, "silent", this.silent == null ? null : this.silent.getValue());
        // Created only after the shared fields, level and silent are in the map, since the
        // remaining budget is worked out from what is already there.
        LimitedQueryBuilder vars = new LimitedQueryBuilder(fields, MAX_QUERY_LENGTH);
        vars.append("message", this.message);
        if (this.url != null) {
            vars.append("url", this.url);
        }
        if (this.stackTrace != null) {
            vars.append("stackTrace", this.stackTrace);
        }
        for (Map.Entry<String, String> entry : this.genericVariables.entrySet()) {
            if (entry.getValue() != null) {
                vars.append(entry.getKey(), entry.getValue());
            }
        }
        // vars is stored directly rather than through put, so it skips put's URL-encoding and is
        // present even when it holds only the message.
        fields.put("vars", vars.toString());
    }

    @Override
    public void setStackTrace(@NotNull String stackTrace) {
        this.stackTrace = stackTrace;
    }

    @Override
    public void setLevel(@NotNull LogLevel level) {
        this.level = level;
    }

    @Override
    public void setSilent(@NotNull YesNo silent) {
        this.silent = silent;
    }

    @Override
    public void setUrl(@NotNull String url) {
        this.url = url;
    }

    @Override
    public void addGenericVariable(@NotNull String key, @Nullable String value) {
        // A null value is stored but skipped when vars is built.
        this.genericVariables.put(key, value);
    }
}
