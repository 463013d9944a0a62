/*
 * Flag holding a list of strings stored as JSON array text; parse and serialize convert between
 * the two.
 */
package com.yandex.passport.experiments;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

import org.json.JSONArray;

public final class StringListFlag extends Flag<List<String>> {
    @Override
    @NonNull
    public List<String> parse(@Nullable String value) {
        String json;

        if (value != null) {
            json = value;
        } else {
            return (List<String>) getDefaultValue();
        }

        // Any JSON error, such as text that is not an array, is caught and yields the default;
        // example: ["ru","en"] gives a new list of ru and en, while plain ru gives the default.
        try {
            JSONArray jsonElement = new JSONArray(json);
            Iterable<Integer> range = RangesKt.until(0, jsonElement.length());
            ArrayList<String> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));

            Iterator<Integer> it = range.iterator();
            while(it.hasNext()) {
                // optString turns each element into text, so numbers in the array come back in
                // string form.
                arrayList.add(jsonElement.optString(((IntIterator) it).nextInt()));
            }

            return arrayList;
        } catch (Exception e) {
            return (List<String>) getDefaultValue();
        }
    }

    public StringListFlag(@NonNull String key, @NonNull List<String> defaultValue) {
        super(key, defaultValue, FlagType.JSON_ARRAY);
    }

    @Override
    @Nullable
    public String serialize(@Nullable List<String> value) {
        // Built through JSONArray, so parsing this output yields the same strings back.
        return value == null ? null : new JSONArray((Collection) value).toString();
    }
}
