/*
 * Base for copying the fields of a JSON object onto a report builder. Subclasses create the
 * builder from a reporter config and add their own fields. fill applies the shared fields first
 * and then the subclass fields. Subclasses cast the builder, so fill must receive a builder made
 * by the same subclass's createBuilder. Each field is set only when its key is present.
 */
package com.yandex.metrica.rtm.service;

import android.text.TextUtils;

import app.telemetry.ReportBuilder;
import app.telemetry.ReporterConfig;
import app.telemetry.ValueProvider;

import org.json.JSONObject;

public abstract class BuilderFiller {

    private static final String KEY_SERVICE = "service";
    private static final String KEY_SOURCE = "source";
    private static final String KEY_REFERRER = "referrer";
    private static final String KEY_ADDITIONAL = "additional";
    private static final String KEY_PAGE = "page";

    protected final JSONObject json;

    protected BuilderFiller(JSONObject json) {
        this.json = json;
    }

    public void fill(ReportBuilder builder) {
        // Shared fields are set before the subclass fields.
        fillBaseFields(builder);
        fillCustomFields(builder);
    }

    private void fillBaseFields(ReportBuilder builder) {
        // optString with a null fallback yields null for a missing key. Version is also skipped
        // when empty, whereas the other fields are set even when they are empty strings.
        String version = json.optString("version", null);
        if (!TextUtils.isEmpty(version)) {
            builder.setVersion(version);
        }
        String versionFlavor = json.optString("versionFlavor", null);
        if (versionFlavor != null) {
            builder.setVersionFlavor(versionFlavor);
        }
        final String service = json.optString(KEY_SERVICE, null);
        if (service != null) {
            // Service, source and page are handed over as ValueProviders that return the captured
            // string, while referrer and additional are passed as plain strings.
            builder.setService(new ValueProvider() {
                @Override
                public String getValue() {
                    return service;
                }
            });
        }
        final String source = json.optString(KEY_SOURCE, null);
        if (source != null) {
            builder.setSource(new ValueProvider() {
                @Override
                public String getValue() {
                    return source;
                }
            });
        }
        String referrer = json.optString(KEY_REFERRER, null);
        if (referrer != null) {
            builder.setReferrer(referrer);
        }

        String additional = json.optString(KEY_ADDITIONAL, null);
        if (additional != null) {
            builder.setAdditional(additional);
        }
        final String page = json.optString(KEY_PAGE, null);
        if (page != null) {
            builder.setPage(new ValueProvider() {
                @Override
                public String getValue() {
                    return page;
                }
            });
        }
    }

    protected abstract void fillCustomFields(ReportBuilder builder);

    public abstract ReportBuilder createBuilder(ReporterConfig reporterConfig);

    JSONObject getJson() {
        return json;
    }
}
