/*
 * Realm-stored form of a quantile, keyed by id, with string constants for the table and field
 * names used in queries. map turns a row back into a Quantile with the same id, value and default
 * flag.
 */
package ru.yandex.metrica.model.quantila;

import androidx.annotation.NonNull;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ru.yandex.metrica.model.Convertible;

public class QuantileDao extends RealmObject implements Convertible<Quantile> {

    /**
     * These strings equal the class and field names below; renaming a field without updating them
     * would leave queries that use them pointing at a missing name.
     */
    public static final String TABLE_NAME = "QuantileDao";
    public static final String FIELD_ID = "id";
    public static final String FIELD_IS_DEFAULT = "isDefault";
    public static final String FIELD_VALUE = "value";

    @PrimaryKey
    private int id;
    @NonNull
    private String value;
    private boolean isDefault;

    public QuantileDao() {
        // value starts empty rather than null so the NonNull contract holds before setValue is
        // called; id keeps the int default of zero.
        value = "";
        isDefault = false;
    }

    public int getId() {
        return id;
    }

    @NonNull
    public String getValue() {
        return value;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setValue(@NonNull String value) {
        this.value = value;
    }

    @Override
    public Quantile map() {
        return new Quantile(id, value, isDefault);
    }
}
