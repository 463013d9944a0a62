/*
 * Routes action-tagged Bundles to an RtmReporter: reportData reads the "action" string and hands
 * the JSON text stored under "data" to one of four handlers. Each handler parses that text, checks
 * its required fields and forwards them to the reporter. It returns silently when the text is
 * empty, a required field is empty, or parsing or reporting throws. All handlers share the one
 * reporter, which is either passed in or built from a context, executor and default values
 * provider.
 */
package com.yandex.metrica.rtm.service;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.concurrent.Executor;

import org.json.JSONObject;

public class ReporterEventProcessor {

    private static final String TAG = "[EventProcessor]";

    private static final String KEY_PROJECT_NAME = "projectName";

    private static final String KEY_EVENT_NAME = "eventName";

    private static final String KEY_PLATFORM = "platform";

    private static final String KEY_USER_AGENT = "userAgent";

    private static final String KEY_ENVIRONMENT = "environment";

    private static final String KEY_USER_ID = "userId";

    private static final String KEY_EXPERIMENT = "experiment";

    private static final String KEY_SLOT = "slot";

    final Context context;
    final RtmReporter reporter;

    /**
     * Takes a ready reporter instead of building one, so a different RtmReporter can be supplied.
     */
    ReporterEventProcessor(Context context, RtmReporter reporter) {
        this.context = context;
        this.reporter = reporter;
    }

    public ReporterEventProcessor(Context context, Executor executor,
                                  DefaultValuesProvider defaultValuesProvider) {
        this(context, new RtmReporter(context, executor, defaultValuesProvider));
    }

    /**
     * Only "message" is required; the whole parsed object still goes to ErrorBuilderFiller, so its
     * other fields travel with the error.
     */
    private void reportError(String jsonArg) {
        if (!TextUtils.isEmpty(jsonArg)) {
            try {
                JSONObject data = new JSONObject(jsonArg);
                String message = data.optString("message");
                if(TextUtils.isEmpty(message)) {
                    return;
                }
                // Exceptions from parsing or from the reporter are swallowed, so a malformed
                // payload is dropped without reaching the caller.
                reporter.reportError(new ErrorBuilderFiller(data, message));
            } catch (Throwable t) {
            }
        }
    }

    /**
     * Requires a non-empty "eventName", for example {"eventName":"click"}; without it nothing is
     * reported.
     */
    private void reportEvent(String jsonArg) {
        if (!TextUtils.isEmpty(jsonArg)) {
            try {
                JSONObject data = new JSONObject(jsonArg);
                String name = data.optString(KEY_EVENT_NAME);
                if(TextUtils.isEmpty(name)) {
                    return;
                }
                reporter.reportEvent(new EventBuilderFiller(data, name));
            } catch (Throwable t) {
            }
        }
    }

    /**
     * Both "message" and "exception" must be non-empty strings; a payload with only one of them is
     * dropped.
     */
    private void reportException(String jsonArg) {
        if (!TextUtils.isEmpty(jsonArg)) {
            try {
                JSONObject data = new JSONObject(jsonArg);
                String message = data.optString("message");
                String exceptionData = data.optString("exception");

                if (TextUtils.isEmpty(message) || TextUtils.isEmpty(exceptionData)) {
                    return;
                }

                reporter.sendException(message, exceptionData);
            } catch (Throwable t) {
            }
        }
    }

    /**
     * An unknown or missing action is ignored. A missing "data" key gives null, which each
     * handler's isEmpty check turns into a no-op.
     */
    public void reportData(Bundle data) {
        String action = data.getString("action");
        if ("com.yandex.metrica.rtm.SET_DATA".equals(action)) {
            setData(data.getString("data"));
        } else if ("com.yandex.metrica.rtm.REPORT_EVENT".equals(action)) {
            reportEvent(data.getString("data"));
        } else if ("com.yandex.metrica.rtm.REPORT_ERROR".equals(action)) {
            reportError(data.getString("data"));
        } else if("com.yandex.metrica.rtm.REPORT_EXCEPTION".equals(action)) {
            reportException(data.getString("data"));
        }
    }

    /**
     * optJSONObject yields null for a missing key or a non-object value, so {"version":"1.0"}
     * passes null as the version. The nine values go to setData by position in this order.
     */
    protected void setData(String extra) {
        if (TextUtils.isEmpty(extra)) {
            return;
        }
        try {
            JSONObject data = new JSONObject(extra);
            reporter.setData(data.optJSONObject(KEY_PROJECT_NAME),
                    data.optJSONObject("version"),
                    data.optJSONObject(KEY_PLATFORM),
                    data.optJSONObject("versionFlavor"),
                    data.optJSONObject(KEY_USER_AGENT),
                    data.optJSONObject(KEY_ENVIRONMENT),
                    data.optJSONObject(KEY_USER_ID),
                    data.optJSONObject(KEY_EXPERIMENT),
                    data.optJSONObject(KEY_SLOT));
        } catch (Throwable t) {
        }
    }
}
