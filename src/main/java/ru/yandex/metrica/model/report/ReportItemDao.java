/*
 * Realm-stored report tree node: every field is nullable, and children are held in a RealmList of
 * the same class, so a whole tree persists as linked rows. The type is kept as a plain string and
 * is turned into a ReportType only in map, where a null or unknown string becomes DEFAULT. map and
 * ReportItem.map convert between this row and the in-memory node, recursing over children through
 * Mapper.mapList.
 */
package ru.yandex.metrica.model.report;

import androidx.annotation.Nullable;

import io.realm.RealmList;
import io.realm.RealmObject;

import ru.yandex.metrica.model.Convertible;
import ru.yandex.metrica.model.Mapper;

public class ReportItemDao extends RealmObject implements Convertible<ReportItem> {

    /**
     * Names for queries; FIELD_TYPE matches the type field below.
     */
    public static final String TABLE_NAME = "ReportItemDao";
    public static final String FIELD_TYPE = "type";

    @Nullable
    private String name;
    @Nullable
    private String preset;
    @Nullable
    private RealmList<ReportItemDao> items;
    /**
     * Holds ReportType's string code, such as "monitoring_results"; null corresponds to DEFAULT.
     */
    @Nullable
    private String type;

    @Nullable
    public RealmList<ReportItemDao> getItems() {
        return items;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getPreset() {
        return preset;
    }

    @Nullable
    public String getType() {
        return type;
    }

    public void setItems(@Nullable RealmList<ReportItemDao> items) {
        this.items = items;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public void setPreset(@Nullable String preset) {
        this.preset = preset;
    }

    public void setType(@Nullable String type) {
        this.type = type;
    }

    @Override
    public ReportItem map() {
        ReportItem reportItem = new ReportItem();
        reportItem.setName(name);
        reportItem.setPreset(preset);
        // Matching ignores case, so a stored "MONITORING_RESULTS" also maps to MONITORING_RESULTS.
        reportItem.setType(ReportType.Companion.fromString(type));
        reportItem.setItems(Mapper.mapList(items));
        return reportItem;
    }
}
