package app.telemetry;

import org.jetbrains.annotations.NotNull;

/**
 * The fields every report can carry on top of what ReporterConfig stamps on it.
 */
public interface ReportBuilder {

    void setVersion(@NotNull String version);

    void setVersionFlavor(@NotNull String versionFlavor);

    /**
     * Service, source and page are providers, read only when the report is sent, not when set.
     */
    void setService(@NotNull ValueProvider<String> service);

    void setSource(@NotNull ValueProvider<String> source);

    void setReferrer(@NotNull String referrer);

    void setAdditional(@NotNull String additional);

    void setPage(@NotNull ValueProvider<String> page);

    /**
     * Builds the event query from the fields and hands it to the config's upload scheduler.
     */
    void send();
}
