/*
 * Creates typed event builders named by the given name. The type comes from eventValueType: INT
 * and FLOAT give numeric builders, and anything else gives a string builder. The value is taken
 * from eventValue, and the loggedIn flag is added afterwards when present.
 */
package com.yandex.metrica.rtm.service;

import app.telemetry.ReportBuilder;
import app.telemetry.ReporterConfig;
import app.telemetry.builders.EventBuilder;

import org.json.JSONObject;

public class EventBuilderFiller extends BuilderFiller {

    private static final String TAG = "[EventBuilderFiller]";

    private static final String KEY_EVENT_VALUE = "eventValue";
    private static final String KEY_EVENT_VALUE_TYPE = "eventValueType";
    private static final String KEY_LOGGED_IN = "loggedIn";

    private static final String EVENT_VALUE_TYPE_INT = "INT";
    private static final String EVENT_VALUE_TYPE_FLOAT = "FLOAT";
    private static final String EVENT_VALUE_TYPE_STRING = "STRING";
    private static final String DEFAULT_EVENT_VALUE_TYPE = EVENT_VALUE_TYPE_STRING;

    private final String name;

    public EventBuilderFiller(JSONObject json, String name) {
        super(json);
        this.name = name;
    }


    @Override
    public EventBuilder createBuilder(ReporterConfig reporterConfig) {
        // A missing type defaults to STRING. The comparison is case-sensitive, so "int" or an
        // unknown type also takes the string branch.
        String eventValueType =
                json.optString(KEY_EVENT_VALUE_TYPE, DEFAULT_EVENT_VALUE_TYPE);
        // A missing value gives null. The string branch passes it through, while the numeric
        // branches turn it into 0.
        String value = json.optString(KEY_EVENT_VALUE, null);
        EventBuilder eventBuilder;
        switch (eventValueType) {
            case EVENT_VALUE_TYPE_INT:
                eventBuilder =
                        reporterConfig.createIntegerParameter(
                                name, parseInt(value)
                        );
                break;
            case EVENT_VALUE_TYPE_FLOAT:
                eventBuilder =
                        reporterConfig.createFloatParameter(
                                name, parseFloat(value)
                        );
                break;
            case EVENT_VALUE_TYPE_STRING:
            default:
                eventBuilder =
                        reporterConfig.createStringParameter(
                                name, value
                        );
                break;
        }
        return eventBuilder;
    }

    private int parseInt(String value) {
        // Anything that fails to parse gives 0. For example, "12.5" with type INT does not parse
        // as an int and becomes 0, while with type FLOAT it becomes 12.5.
        int result = 0;
        if (value != null) {
            try {
                result = Integer.parseInt(value);
            } catch (Throwable ex) {
            }
        }
        return result;
    }

    private float parseFloat(String value) {
        float result = 0;
        if (value != null) {
            try {
                result = Float.parseFloat(value);
            } catch (Throwable ex) {
            }
        }
        return result;
    }

    @Override
    protected void fillCustomFields(ReportBuilder builder) {
        // The cast holds only for a builder made by this class's createBuilder.
        fillCustomFields((EventBuilder) builder);
    }

    protected void fillCustomFields(EventBuilder builder) {
        // loggedIn is set only when the key exists, otherwise the builder's default stays.
        if (json.has(KEY_LOGGED_IN)) {
            builder.setLoggedIn(json.optBoolean(KEY_LOGGED_IN));
        }
    }

    String getName() {
        return name;
    }
}
