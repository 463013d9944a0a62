/*
 * Rebuilds a BasePeriod subclass from JSON by matching its "type" key against the simple names of
 * seven period classes. Parsing first reads dates as "yyyy-MM-dd HH:mm:ss", then retries the whole
 * parse with "MMM dd, yyyy HH:mm:ss". If both attempts fail, the error and the raw JSON are
 * dispatched through ReportDispatcher and a Week in the counter time zone is returned instead of
 * an exception. PeriodSerializer writes the "type" key this code reads.
 */
package ru.yandex.metrica.model.adapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import timber.log.Timber;

import ru.yandex.metrica.App;
import ru.yandex.metrica.model.period.BasePeriod;
import ru.yandex.metrica.model.period.Custom;
import ru.yandex.metrica.model.period.Month;
import ru.yandex.metrica.model.period.Quarter;
import ru.yandex.metrica.model.period.Today;
import ru.yandex.metrica.model.period.Week;
import ru.yandex.metrica.model.period.Year;
import ru.yandex.metrica.model.period.Yesterday;
import ru.yandex.metrica.actions.ErrorEvents;
import ru.yandex.metrica.actions.ReportDispatcher;

public class PeriodDeserializer implements JsonDeserializer<BasePeriod> {
    /**
     * Names compare case-sensitively: "Week" matches but "week" falls through to the default. A
     * missing "type" key makes get return null, so getAsString throws, and deserialize catches
     * that.
     */
    private BasePeriod parseJson(final Gson gson, final JsonElement json) {
        String periodType = json.getAsJsonObject().get("type").getAsString();
        if (periodType.equals(Today.class.getSimpleName())) {
            return gson.fromJson(json, Today.class);
        } else if (periodType.equals(Yesterday.class.getSimpleName())) {
            return gson.fromJson(json, Yesterday.class);
        } else if (periodType.equals(Week.class.getSimpleName())) {
            return gson.fromJson(json, Week.class);
        } else if (periodType.equals(Month.class.getSimpleName())) {
            return gson.fromJson(json, Month.class);
        } else if (periodType.equals(Quarter.class.getSimpleName())) {
            return gson.fromJson(json, Quarter.class);
        } else if (periodType.equals(Year.class.getSimpleName())) {
            return gson.fromJson(json, Year.class);
        } else if (periodType.equals(Custom.class.getSimpleName())) {
            return gson.fromJson(json, Custom.class);
        } else {
            // An unknown type gives a Week in the counter time zone without reporting any error,
            // unlike the failure path below.
            return new Week(App.getCounterTimeZoneName());
        }
    }

    @Override
    public BasePeriod deserialize(final JsonElement json, final Type typeOfT,
                                  final JsonDeserializationContext context) throws JsonParseException {
        Timber.d("Deserialize: json = %s, typeOfT = %s", json, typeOfT);
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
            final Gson gson = gsonBuilder.create();
            // A date stored in the other pattern makes this parse throw, which leads into the
            // retry below.
            return parseJson(gson, json);
        } catch (Exception e) {
            // The first exception is only printed; only the second one is reported.
            e.printStackTrace();
            // Retry with the alternative date format
            try {
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.setDateFormat("MMM dd, yyyy HH:mm:ss");
                return parseJson(gsonBuilder.create(), json);
            } catch (Exception e1) {
                // Reports the second exception's class name, its message and the full JSON text.
                ReportDispatcher.getInstance().dispatchEvent(
                        ErrorEvents.errorEventWithJson(e1.getClass().getSimpleName(), e1.getMessage(),
                                json.toString()));
                return new Week(App.getCounterTimeZoneName());
            }
        }
    }

}
