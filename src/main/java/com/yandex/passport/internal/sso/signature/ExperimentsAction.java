/*
 * Answers a web-bridge request for saved experiment overrides. It walks every known flag, and for
 * each one the schema reports as overridden it writes the override into a JSON object under the
 * flag's key, then hands that object to the result handler. Flags without an override are left
 * out, so with none the handler gets an empty object.
 */
package com.yandex.passport.internal.sso.signature;

import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.experiments.Flag;
import com.yandex.passport.ui.webbridge.base.BaseJsMethod;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExperimentsAction extends BaseJsMethod {

    public final ExperimentsSchema experimentsSchema;
    public final BaseJsMethod.Type actionType;

    public ExperimentsAction(JSONObject args, BaseJsMethod.ResultHandler resultHandler, ExperimentsSchema experimentsSchema) {
        super(args, resultHandler);
        this.experimentsSchema = experimentsSchema;
        this.actionType = BaseJsMethod.Type.RequestSavedExperiments.INSTANCE;
    }

    @Override
    public BaseJsMethod.Type getType() {
        return this.actionType;
    }

    @Override
    public void run() throws JSONException {
        Iterable allItems = ExperimentsSchema.companion.getAllFlags();
        JSONObject result = new JSONObject();
        for (Flag item : (Iterable<Flag>) allItems) {
            if (this.experimentsSchema.hasOverride(item)) {
                switch (item.getType()) {
                    case INT:
                    case BOOLEAN:
                    case JSON_ARRAY:
                        // JSONObject.put returns the same object, so the reassignment keeps
                        // working on one instance.
                        result = result.put(item.getKey(), this.experimentsSchema.getFlagValue(item));
                        break;
                    case ENUM:
                        // Enum flags are sent as their ordinal, not their name, so an override set
                        // to the third constant is written as 2.
                        result = result.put(item.getKey(), ((Enum) this.experimentsSchema.getFlagValue(item)).ordinal());
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
        }
        this.getResultHandler().onResult(result);
    }
}
