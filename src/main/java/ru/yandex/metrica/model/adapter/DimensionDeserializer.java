/*
 * Deserializes a Dimension with a plain Gson, then fills idOrName. It uses the parsed id when the
 * JSON has an "id" key and the parsed name otherwise.
 */
package ru.yandex.metrica.model.adapter;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import ru.yandex.metrica.model.data.Dimension;

public class DimensionDeserializer implements JsonDeserializer<Dimension> {

    @Override
    public Dimension deserialize(final JsonElement json, final Type typeOfT,
                                 final JsonDeserializationContext context) throws JsonParseException {
        Gson gsonBuilder = new Gson();
        Dimension dimension = gsonBuilder.fromJson(json, Dimension.class);
        // has is true even for an explicit "id": null, so that case still takes the getId branch
        // and does not fall back to the name.
        if (json.getAsJsonObject().has("id")) {
            dimension.setIdOrName(dimension.getId());
        } else {
            dimension.setIdOrName(dimension.getName());
        }
        return dimension;
    }

}
