package com.yandex.metrica.rtm.service;

import android.content.Context;

import app.telemetry.DeviceType;
import app.telemetry.ReportBuilder;
import app.telemetry.ReporterConfig;
import app.telemetry.Scheduler;
import app.telemetry.builders.ErrorBuilder;

import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * Turns the processor's data and reports into telemetry events. The reporter config comes from
 * the last setData; reports that come before it are dropped. Each event is uploaded on the
 * executor.
 */
public class RtmReporter implements Scheduler {

    private final Executor executor;
    private final DefaultValuesProvider defaultValuesProvider;
    private final RtmLibBuilderWrapper builderWrapper = new RtmLibBuilderWrapper();
    /**
     * Volatile because setData writes it while report and sendException read it. Each reader
     * copies it once into a local.
     */
    private volatile ReporterConfig reporterConfig;

    public RtmReporter(Context context, Executor executor, DefaultValuesProvider defaultValuesProvider) {
        this.executor = executor;
        this.defaultValuesProvider = defaultValuesProvider;
    }

    /**
     * Each setting comes as an object whose "value" is the setting; an absent object or value takes
     * the DefaultValuesProvider's. Without a project name and version no config is made. The
     * config has no place for environment, userId, experiment and slot, so they are not used.
     */
    void setData(JSONObject projectName, JSONObject version, JSONObject platform,
                 JSONObject versionFlavor, JSONObject userAgent, JSONObject environment,
                 JSONObject userId, JSONObject experiment, JSONObject slot) {
        String project = valueOf(projectName, "projectName");
        String versionValue = valueOf(version, "version");
        // newBuilder needs both values. Returning here leaves the previous config, if any, in
        // force.
        if (project == null || versionValue == null) {
            return;
        }
        ReporterConfig.Builder builder = builderWrapper.newBuilder(project, versionValue, this);
        String platformValue = valueOf(platform, "platform");
        // The platform is set only when its string equals a DeviceType value exactly. Otherwise
        // the builder keeps its own platform.
        for (DeviceType type : DeviceType.values()) {
            if (type.getValue().equals(platformValue)) {
                builder.setPlatform(type);
            }
        }
        String flavor = valueOf(versionFlavor, "versionFlavor");
        if (flavor != null) {
            builder.setVersionFlavor(flavor);
        }
        String agent = valueOf(userAgent, "userAgent");
        if (agent != null) {
            builder.setUserAgent(agent);
        }
        reporterConfig = builder.build();
    }

    private String valueOf(JSONObject setting, String key) {
        // With a null fallback, an absent key yields null, so the provider's default is used
        // instead.
        String value = setting == null ? null : setting.optString("value", null);
        return value != null ? value : defaultValuesProvider.getDefaultValue(key);
    }

    void reportError(BuilderFiller filler) {
        report(filler);
    }

    void reportEvent(BuilderFiller filler) {
        report(filler);
    }

    private void report(BuilderFiller filler) {
        // Read the volatile once, so the null check and the build see the same config.
        ReporterConfig config = reporterConfig;
        if (config != null) {
            // Until setData has made a config, nothing is built or sent and nothing is queued.
            ReportBuilder builder = filler.createBuilder(config);
            filler.fill(builder);
            builder.send();
        }
    }

    /**
     * An error report with the exception text as its stack trace.
     */
    void sendException(String message, String exception) {
        ReporterConfig config = reporterConfig;
        if (config != null) {
            ErrorBuilder builder = config.buildEvent(message);
            builder.setStackTrace(exception);
            builder.send();
        }
    }

    /**
     * Uploads the event query on the executor.
     */
    @Override
    public void schedule(final String eventQuery) {
        // The upload waits for its result, so that wait happens on the executor and not on the
        // caller's thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                builderWrapper.uploadEventAndWaitResult(eventQuery);
            }
        });
    }
}
