/*
 * Handles a web-bridge request to send an analytics event. It reads an event name and a JSON
 * object of parameters from the call's arguments, keeps the string-valued entries, adds a fixed
 * conditions_met flag and passes the map to the tracker. If either argument is missing, the result
 * handler gets InvalidArguments.
 */
package com.yandex.passport.internal.sso.signature;

import com.yandex.passport.analytics.AnalyticsTrackerWrapper;
import com.yandex.passport.network.JsonKt;
import com.yandex.passport.ui.webbridge.base.BaseJsMethod;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.json.JSONObject;

public final class AppAnalyticsAction extends BaseJsMethod {

    public final AnalyticsTrackerWrapper appAnalyticsTracker;
    public final BaseJsMethod.Type actionType;

    public AppAnalyticsAction(JSONObject args, BaseJsMethod.ResultHandler resultHandler, AnalyticsTrackerWrapper appAnalyticsTracker) {
        super(args, resultHandler);
        this.appAnalyticsTracker = appAnalyticsTracker;
        this.actionType = BaseJsMethod.Type.SendMetrics.INSTANCE;
    }

    @Override
    public BaseJsMethod.Type getType() {
        return this.actionType;
    }

    @Override
    public void run() {
        String identifier = JsonKt.getStringOrNull(this.getArgs(), "identifier");
        JSONObject json = this.getArgs().optJSONObject("parameters");
        if (identifier != null && json != null) {
            // Kotlin's plus with a pair replaces an existing key, so a conditions_met sent by the
            // caller is overwritten with "true". For example, {a:"1", conditions_met:"no"} is
            // reported as {a=1, conditions_met=true}.
            Map parameters = MapsKt.plus(this.collectParameters(json), TuplesKt.to("conditions_met", "true"));
            this.appAnalyticsTracker.reportEvent(identifier, parameters);
        } else {
            this.getResultHandler().onError(BaseJsMethod.ErrorCode.InvalidArguments.INSTANCE);
        }
    }

    /**
     * Keeps only the keys for which getStringOrNull returns non-null, and the LinkedHashMap keeps
     * them in the order json.keys() yields them.
     */
    private final Map<String, String> collectParameters(JSONObject json) {
        Iterator<String> it = json.keys();
        Sequence keySequence = SequencesKt.asSequence(it);
        Map<String, String> destination = new LinkedHashMap<>();
        Iterator iterator = keySequence.iterator();

        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            String value = JsonKt.getStringOrNull(json, key);
            if (value != null) {
                destination.put(key, value);
            }
        }

        return destination;
    }
}
