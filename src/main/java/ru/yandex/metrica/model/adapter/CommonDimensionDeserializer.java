/*
 * Builds a DimensionInfo from a JSON object by reading the keys "name", "id", "url" and "iso_name"
 * by hand. Both "name" and "id" may arrive as a single scalar or as an array. Arrays go to the
 * list setters (setNamesList, setIdsMap) and scalars go to the single-value setters, so callers
 * must check which form was filled. An absent key leaves its field untouched.
 */
package ru.yandex.metrica.model.adapter;

import androidx.annotation.NonNull;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ru.yandex.metrica.model.dimension.DimensionInfo;

public class CommonDimensionDeserializer implements JsonDeserializer<DimensionInfo> {

    public static final String TAG = "CommonDimensionDeserializer";

    @NonNull
    @Override
    public DimensionInfo deserialize(@NonNull final JsonElement json, final Type typeOfT,
                                     @NonNull final JsonDeserializationContext context)
            throws JsonParseException {
        DimensionInfo dimensionInfo = new DimensionInfo();

        // The input must be a JSON object, because getAsJsonObject throws for any other element.
        // Also, get returns Java null for an absent key, which is a different case from an
        // explicit JSON null.
        JsonElement nameJson = json.getAsJsonObject().get("name");
        if (nameJson != null) {  // Name could be null.
          if (nameJson.isJsonArray()) {
            ArrayList<String> namesList = new ArrayList<>();
            for (JsonElement jsonElement : nameJson.getAsJsonArray()) {
              // Entries that are not primitives, including JSON nulls, are skipped. For example,
              // ["a", null, "b"] gives the list [a, b].
              if (jsonElement.isJsonPrimitive()) {
                namesList.add(jsonElement.getAsString());
              }
            }
            dimensionInfo.setNamesList(namesList);
          } else if (nameJson.isJsonNull()) {
            dimensionInfo.setName(null);
          } else if (nameJson.isJsonPrimitive()) {
            dimensionInfo.setName(nameJson.getAsString());
          }
        }

        JsonElement idsMapJson = json.getAsJsonObject().get("id");
        if (idsMapJson != null) { // Id could be null.
          if (idsMapJson.isJsonArray()) {
            ArrayList<Map<String, String>> idsMap = new ArrayList<>();
            for (JsonElement jsonElement : idsMapJson.getAsJsonArray()) {
              Map<String, String> idMap = new HashMap<>();
              // Each array element must be an object, or getAsJsonObject throws and the exception
              // leaves this method.
              for (Map.Entry<String, JsonElement> entry : jsonElement.getAsJsonObject().entrySet()) {
                JsonElement entryVal = entry.getValue();
                // Only primitive values are kept, and numbers are stored as their string form. For
                // example, {"a": 1, "b": {}} gives the map {a=1}.
                if (entryVal.isJsonPrimitive()) {
                  idMap.put(entry.getKey(), entryVal.getAsString());
                }
              }
              idsMap.add(idMap);
            }
            dimensionInfo.setIdsMap(idsMap);
          } else if (idsMapJson.isJsonNull()) {
            dimensionInfo.setId(null);
          } else if (idsMapJson.isJsonPrimitive()) {
            dimensionInfo.setId(idsMapJson.getAsString());
          }
        }

        JsonElement urlJson = json.getAsJsonObject().get("url");
        // Url and iso_name are read only when they are scalars. Objects and arrays under these
        // keys are ignored.
        if (urlJson != null && urlJson.isJsonPrimitive()) {
          dimensionInfo.setUrl(urlJson.getAsString());
        }

        JsonElement isoNameJson = json.getAsJsonObject().get("iso_name");
        if (isoNameJson != null && isoNameJson.isJsonPrimitive()) {
          dimensionInfo.setIsoName(isoNameJson.getAsString());
        }
        return dimensionInfo;
    }

}
