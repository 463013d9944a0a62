/*
 * Stores a widget's chart data as a Realm object keyed by mId. The summary value is stored
 * directly. The x labels are kept as one string joined by ";" and the y values as a Gson JSON
 * array. Setters encode and getters decode on each call, so the returned arrays and lists are new
 * objects each time. map() rebuilds a WidgetData from the decoded fields.
 */
package ru.yandex.metrica.model.widget;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.RealmObject;
import io.realm.WidgetDataDaoRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Type;
import java.util.List;

import ru.yandex.metrica.model.Convertible;

public class WidgetDataDao extends RealmObject implements Convertible<WidgetData>, WidgetDataDaoRealmProxyInterface {

    /**
     * The primary key is an int that defaults to 0. Nothing in this class assigns it other than
     * setId, so callers that need distinct rows must set it.
     */
    @PrimaryKey
    private int mId;

    private Double mValue;
    
    private String mXValues;
    private String mYValues;

    private static final String DELIMITER = ";";

    public int getId() {
        return realmGet$mId();
    }

    public Double getValue() {
        return realmGet$mValue();
    }

    public String[] getXValues() {
        // Splitting on ";" means a label that itself contains ";" comes back as more than one
        // element. A stored null returns null, not an empty array.
        return realmGet$mXValues() != null ? TextUtils.split(realmGet$mXValues(), DELIMITER) : null;
    }

    public List<YValue> getYValues() {
        if (realmGet$mYValues() != null) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic type List<YValue>, which would
            // otherwise be lost to erasure. Gson needs it to build YValue elements instead of
            // generic maps.
            Type collectionType = new TypeToken<List<YValue>>() {
            }.getType();
            return gson.fromJson(realmGet$mYValues(), collectionType);
        }
        return null;
    }

    public void setId(int id) {
        realmSet$mId(id);
    }

    public void setValue(Double value) {
        realmSet$mValue(value);
    }

    /**
     * A null array is stored as null rather than an empty string. This keeps null and empty apart
     * when the value is read back.
     */
    public void setXValues(String[] xLegend) {
        if (xLegend != null) {
            realmSet$mXValues(TextUtils.join(DELIMITER, xLegend));
        } else {
            realmSet$mXValues(null);
        }
    }

    public void setYValues(List<YValue> yValues) {
        if (yValues != null) {
            Gson gson = new Gson();
            realmSet$mYValues(gson.toJson(yValues));
        } else {
            realmSet$mYValues(null);
        }
    }

    /**
     * The id is not copied, because WidgetData has no id field.
     */
    @Override
    public WidgetData map() {
        WidgetData widgetData = new WidgetData();
        widgetData.setValue(realmGet$mValue());
        widgetData.setYValues(getYValues());
        widgetData.setXValues(getXValues());
        return widgetData;
    }

    @Override
    public int realmGet$mId() {
        return mId;
    }

    @Override
    public Double realmGet$mValue() {
        return mValue;
    }

    @Override
    public String realmGet$mXValues() {
        return mXValues;
    }

    @Override
    public String realmGet$mYValues() {
        return mYValues;
    }

    @Override
    public void realmSet$mId(int id) {
        mId = id;
    }

    @Override
    public void realmSet$mValue(Double value) {
        mValue = value;
    }

    @Override
    public void realmSet$mXValues(String xValues) {
        mXValues = xValues;
    }

    @Override
    public void realmSet$mYValues(String yValues) {
        mYValues = yValues;
    }
}
