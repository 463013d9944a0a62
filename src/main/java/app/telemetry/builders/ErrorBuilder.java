package app.telemetry.builders;

import app.telemetry.LogLevel;
import app.telemetry.ReportBuilder;
import app.telemetry.YesNo;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An error report: a message with an optional stack trace, level, silent flag, url and free
 * variables.
 */
public interface ErrorBuilder extends ReportBuilder {

    void setStackTrace(@NotNull String stackTrace);

    void setLevel(@NotNull LogLevel level);

    void setSilent(@NotNull YesNo silent);

    void setUrl(@NotNull String url);

    /**
     * A null value is stored but left out of the report; a repeated key replaces the earlier
     * value.
     */
    void addGenericVariable(@NotNull String key, @Nullable String value);
}
