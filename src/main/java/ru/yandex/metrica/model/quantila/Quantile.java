/*
 * Describes one quantile option as a serializable value: an id, a text value and a flag for the
 * default choice. map converts it to the Realm form QuantileDao, and QuantileDao.map converts
 * back, so both carry the same three fields. getName turns the value into display text through
 * ValueFormatter, which needs a Context.
 */
package ru.yandex.metrica.model.quantila;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

import ru.yandex.metrica.format.ValueFormatter;
import ru.yandex.metrica.model.Convertible;

public class Quantile implements Convertible<QuantileDao>, Serializable {

    private int id;
    @NonNull
    private String value;
    private boolean isDefault;

    public Quantile(int id, @NonNull String value, boolean isDefault) {
        this.id = id;
        this.value = value;
        this.isDefault = isDefault;
    }

    /**
     * Compares by id only: two nulls are equal, one null and one non-null are not, and quantiles
     * with id 3 and different values are equal.
     */
    public static boolean equals(@Nullable Quantile currentQuantile, @Nullable Quantile quantile) {
        return (currentQuantile == null && quantile == null)
                || (currentQuantile != null && quantile != null && currentQuantile.getId() == quantile.getId());
    }

    public int getId() {
        return id;
    }

    @NonNull
    public String getName(@NonNull Context context) {
        // Display text comes from ValueFormatter.formatPercentText rather than from value
        // directly.
        return ValueFormatter.formatPercentText(context, value);
    }

    @NonNull
    public String getValue() {
        return value;
    }

    public boolean isDefault() {
        return isDefault;
    }

    @NonNull
    @Override
    public QuantileDao map() {
        // Each call builds a new QuantileDao not yet stored in Realm; id becomes its primary key.
        QuantileDao quantileDao = new QuantileDao();
        quantileDao.setId(id);
        quantileDao.setValue(value);
        quantileDao.setIsDefault(isDefault);
        return quantileDao;
    }
}
