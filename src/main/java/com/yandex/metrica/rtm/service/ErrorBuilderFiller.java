/*
 * Fills error reports. The builder is created from the message through buildEvent. The stack
 * trace, level, silent flag, url and generic variables are then copied from the JSON, each only
 * when present.
 */
package com.yandex.metrica.rtm.service;

import app.telemetry.LogLevel;
import app.telemetry.ReportBuilder;
import app.telemetry.ReporterConfig;
import app.telemetry.YesNo;
import app.telemetry.builders.ErrorBuilder;

import java.util.Iterator;

import org.json.JSONObject;

public class ErrorBuilderFiller extends BuilderFiller {

    private static final String KEY_LEVEL = "level";
    private static final String KEY_STACKTRACE = "stacktrace";
    private static final String KEY_SILENT = "silent";
    private static final String KEY_URL = "url";
    private static final String KEY_GENERIC_VARIABLES = "genericVariables";

    private final String message;

    public ErrorBuilderFiller(JSONObject json, String message) {
        super(json);
        this.message = message;
    }

    @Override
    public ErrorBuilder createBuilder(ReporterConfig reporterConfig) {
        return reporterConfig.buildEvent(message);
    }

    @Override
    protected void fillCustomFields(ReportBuilder builder) {
        // The cast holds only for a builder made by this class's createBuilder.
        fillCustomFields((ErrorBuilder) builder);
    }

    protected void fillCustomFields(ErrorBuilder builder) {
        String stackTrace = json.optString(KEY_STACKTRACE, null);
        if (stackTrace != null) {
            builder.setStackTrace(stackTrace);
        }
        // Level matching is case-sensitive: "INFO" or an unknown value gives null, and the builder
        // keeps its own default.
        LogLevel logLevel = parseLevel(json.optString(KEY_LEVEL, null));
        if (logLevel != null) {
            builder.setLevel(logLevel);
        }
        YesNo silent = parseSilent(json);
        if (silent != null) {
            builder.setSilent(silent);
        }
        String url = json.optString(KEY_URL, null);
        if (url != null) {
            builder.setUrl(url);
        }
        JSONObject genericVars = json.optJSONObject(KEY_GENERIC_VARIABLES);
        if (genericVars != null) {
            Iterator<String> keys = genericVars.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString turns non-string values into their string form, so numbers and
                // booleans are added as text.
                builder.addGenericVariable(key, genericVars.optString(key, null));
            }
        }
    }

    private YesNo parseSilent(JSONObject json) {
        // Silent is set only when the key exists; a value that optBoolean cannot read as true
        // becomes FALSE.
        if (json.has(KEY_SILENT)) {
            return json.optBoolean(KEY_SILENT)
                                ? YesNo.TRUE
                                : YesNo.FALSE;
        }
        return null;
    }

    private LogLevel parseLevel(String level) {
        if ("info".equals(level)) {
            return LogLevel.INFO;
        } else if ("debug".equals(level)) {
            return LogLevel.DEBUG;
        } else if ("warn".equals(level)) {
            return LogLevel.WARN;
        } else if ("error".equals(level)) {
            return LogLevel.ERROR;
        } else if ("fatal".equals(level)) {
            return LogLevel.FATAL;
        } else {
            return null;
        }
    }

    String getMessage() {
        return message;
    }
}
