/*
 * Turns JSON into CounterStats with a fresh default Gson rather than the passed context. Adapters
 * registered on the calling Gson therefore do not apply here, and the call cannot recurse back
 * into this deserializer.
 */
package ru.yandex.metrica.model.adapter;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import ru.yandex.metrica.model.counter.stats.CounterStats;

/**
 * Used to deserialize {@link CounterStats}
 *
 * @see JsonDeserializer
 */
public class CounterStatsDeserializer implements JsonDeserializer<CounterStats> {

    public static final String TAG = "CounterStatsDeserializer";

    @Override
    public CounterStats deserialize(final JsonElement json, final Type typeOfT,
                                    final JsonDeserializationContext context) throws JsonParseException {
        // The passed typeOfT and context are not used; the target is always CounterStats.
        CounterStats counterStats = new Gson().fromJson(json, CounterStats.class);
        return counterStats;
    }

}
