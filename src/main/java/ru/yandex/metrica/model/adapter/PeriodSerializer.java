/*
 * Writes a BasePeriod as JSON with a fresh Gson that formats dates as "yyyy-MM-dd HH:mm:ss". It
 * then adds a "type" key holding the runtime class's simple name, such as "Week".
 * PeriodDeserializer uses that key to choose the subclass and tries this date pattern first, so
 * the two classes must stay in step.
 */
package ru.yandex.metrica.model.adapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import timber.log.Timber;

import ru.yandex.metrica.model.period.BasePeriod;

public class PeriodSerializer implements JsonSerializer<BasePeriod> {
    @Override
    public JsonElement serialize(final BasePeriod src, final Type typeOfSrc,
                                 final JsonSerializationContext context) {
        final GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        final Gson gson = builder.create();
        final JsonElement jsonElement = gson.toJsonTree(src);
        final JsonObject obj = jsonElement.getAsJsonObject();
        // Uses the object's runtime class rather than typeOfSrc, so a Week passed as a BasePeriod
        // is still written as "Week". addProperty overwrites any "type" member the default
        // serialization produced.
        final String type =  src.getClass().getSimpleName();
        obj.addProperty("type", type);
        Timber.d("Serialize: src = %s, typeOfSrc = %s, type = %s, obj = %s", src, typeOfSrc, type, obj);
        return obj;
    }
}
