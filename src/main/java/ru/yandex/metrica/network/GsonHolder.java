/*
 * Builds one shared Gson instance, eagerly at class load, that skips fields declared on the Realm
 * base class and carries the model's custom adapters for dimensions, counter stats and periods.
 * Other code reaches it through getInstance().getGson(), and both the network client and
 * query-parameter conversion use it, so JSON is read and written with the same rules everywhere.
 */
package ru.yandex.metrica.network;

import androidx.annotation.NonNull;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.realm.RealmObject;

import ru.yandex.metrica.model.adapter.CommonDimensionDeserializer;
import ru.yandex.metrica.model.adapter.CounterStatsDeserializer;
import ru.yandex.metrica.model.adapter.DimensionDeserializer;
import ru.yandex.metrica.model.adapter.PeriodDeserializer;
import ru.yandex.metrica.model.adapter.PeriodSerializer;
import ru.yandex.metrica.model.adapter.VisitDimensionSerializer;
import ru.yandex.metrica.model.counter.stats.CounterStats;
import ru.yandex.metrica.model.data.Dimension;
import ru.yandex.metrica.model.dimension.DimensionInfo;
import ru.yandex.metrica.model.period.BasePeriod;

public class GsonHolder {

    @NonNull
    private static GsonHolder INSTANCE = new GsonHolder();

    @NonNull
    private final Gson mGson;

    private GsonHolder() {
        GsonBuilder builder = new GsonBuilder();
        // Only fields whose declaring class is RealmObject itself are skipped; fields declared in
        // model subclasses are still written and read, and no whole class is ever excluded.
        builder.setExclusionStrategies( new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes fieldAttributes) {
                return fieldAttributes.getDeclaringClass().equals(RealmObject.class);
            }

            @Override
            public boolean shouldSkipClass(Class<?> aClass) {
                return false;
            }
        });
        builder.registerTypeAdapter(DimensionInfo.class, new VisitDimensionSerializer());
        builder.registerTypeAdapter(DimensionInfo.class, new CommonDimensionDeserializer());
        builder.registerTypeAdapter(CounterStats.class, new CounterStatsDeserializer());
        builder.registerTypeAdapter(Dimension.class, new DimensionDeserializer());
        // Hierarchy adapters match BasePeriod and every subclass of it, unlike the exact-type
        // registrations above.
        builder.registerTypeHierarchyAdapter(BasePeriod.class, new PeriodSerializer());
        builder.registerTypeHierarchyAdapter(BasePeriod.class, new PeriodDeserializer());
        mGson = builder.create();
    }

    @NonNull
    public static GsonHolder getInstance() {
        return INSTANCE;
    }

    @NonNull
    public Gson getGson() {
        return mGson;
    }

}
