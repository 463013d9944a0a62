/*
 * A named event with one value: BaseEvent sends the shared fields, and putFields appends name,
 * value, type and loggedIn, each one left out when null. Only loggedIn can change after
 * construction, through setLoggedIn.
 */
package app.telemetry.event;

import app.telemetry.DeviceType;
import app.telemetry.Environment;
import app.telemetry.Scheduler;
import app.telemetry.ValueProvider;
import app.telemetry.ValueType;
import app.telemetry.YesNo;
import app.telemetry.builders.EventBuilder;
import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A named event with one value, its type and, once set, the logged-in flag as yes or no.
 */
public final class ParameterEvent extends BaseEvent implements EventBuilder {
    @NotNull
    private final String name;
    @Nullable
    private final String value;
    @NotNull
    private final ValueType valueType;
    @Nullable
    private YesNo loggedIn;

    /**
     * Kotlin-style constructor: each argument whose bit is set in the mask takes its default,
     * null. The environment is not sent.
     */
    public ParameterEvent(@NotNull String name, @Nullable String value, @NotNull ValueType valueType, @NotNull Scheduler uploadScheduler, String projectName, String version, String versionFlavor, DeviceType platform, String deviceId, String uuid, String adId, Environment environment, ValueProvider<String> service, ValueProvider<String> source, ValueProvider<String> page, String referrer, String additional, YesNo loggedIn, String userAgent, int mask, DefaultConstructorMarker marker) {
        // Mask bits count from name at 0: bits 12 to 16 are service, source, page, referrer and
        // additional, 17 is loggedIn and 18 the user agent; bit 11, the environment, is never
        // read.
        super(uploadScheduler, projectName, version, versionFlavor, platform, deviceId, uuid, adId, arg(service, mask, 12), arg(source, mask, 13), arg(page, mask, 14), arg(referrer, mask, 15), arg(additional, mask, 16), arg(userAgent, mask, 18));
        this.name = name;
        this.value = value;
        this.valueType = valueType;
        this.loggedIn = arg(loggedIn, mask, 17);
    }

    @Override
    void putFields(@NotNull Map<String, String> fields) {
        put(fields, "name", this.name);
        put(fields, "value", this.value);
        // valueType is read without a null check, so it must be set; its string is taken at send
        // time.
        put(fields, "type", this.valueType.getValue());
        put(fields, "loggedIn", this.loggedIn == null ? null : this.loggedIn.getValue());
    }

    @Override
    public void setLoggedIn(boolean loggedIn) {
        // Stored as YesNo so putFields sends its getValue string; for example, setLoggedIn(true)
        // stores YesNo.TRUE.
        this.loggedIn = loggedIn ? YesNo.TRUE : YesNo.FALSE;
    }
}
