/*
 * Turns a subclass's fields into a string map for @QueryMap: Gson writes the object by its runtime
 * class, then reads the tree back as HashMap<String, String>.
 */
package ru.yandex.metrica.network;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public abstract class QueryParams {

    public Map<String, String> queryMap() {
        final Gson gson = GsonHolder.getInstance().getGson();
        // Numbers become strings, for example limit = 10 gives "limit" -> "10", and null fields
        // are left out.
        return gson.fromJson(gson.toJsonTree(this, getClass()), new TypeToken<HashMap<String, String>>() {
        }.getType());
    }

}
