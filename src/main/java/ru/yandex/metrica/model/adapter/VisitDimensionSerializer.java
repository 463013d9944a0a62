/*
 * Serializes DimensionInfo with a plain Gson. When a names list or ids map is set, the values
 * under the "namesList" and "idsMap" keys are copied to "name" and "id". This matches the array
 * forms that CommonDimensionDeserializer reads.
 */
package ru.yandex.metrica.model.adapter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import ru.yandex.metrica.model.dimension.DimensionInfo;

public class VisitDimensionSerializer implements JsonSerializer<DimensionInfo> {

    public static final String TAG = "VisitDimensionSerializer";


    @Override
    public JsonElement serialize(final DimensionInfo src, final Type typeOfSrc,
                                 final JsonSerializationContext context) {
        final Gson gson = new Gson();
        final JsonElement jsonElement = gson.toJsonTree(src);
        final JsonObject obj = jsonElement.getAsJsonObject();
        if (src.getNamesList() != null) {
            // add replaces any scalar "name" that the default serialization wrote, so the list
            // form wins.
            obj.add("name", obj.get("namesList"));
        }
        if (src.getIdsMap() != null) {
            obj.add("id", obj.get("idsMap"));
        }
        return obj;
    }

}
