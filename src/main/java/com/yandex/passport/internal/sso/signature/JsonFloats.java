/*
 * Reads an optional float: an absent key yields null, and a non-numeric value makes getDouble
 * throw JSONException.
 */
package com.yandex.passport.internal.sso.signature;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonFloats {

    public static final Float getOptionalFloat(JSONObject json, String key) throws JSONException {
        return json.has(key) ? Float.valueOf((float) json.getDouble(key)) : null;
    }
}
