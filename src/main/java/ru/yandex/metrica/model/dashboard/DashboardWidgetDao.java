/*
 * Stores a dashboard widget in Realm under a composite string key and turns it back into a
 * DashboardWidget. The key joins the numeric widget id and a source flag with a hyphen: the flag
 * is 1 when the counter has agency permission and 0 otherwise. query builds the same key from a
 * counter to look a widget up, and map splits the key to recover the numeric id.
 */
package ru.yandex.metrica.model.dashboard;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import lombok.Getter;
import lombok.Setter;

import ru.yandex.metrica.model.Convertible;
import ru.yandex.metrica.model.counter.Counter;

public class DashboardWidgetDao extends RealmObject implements Convertible<DashboardWidget> {
    public static final String FIELD_NAME_ID = "id";

    /**
     * Separator inside the composite id; map splits on it and keeps only the first part as the
     * widget id.
     */
    static final String ID_DELIMITER = "-";

    static final int SOURCE_AGENCY = 1;
    static final int SOURCE_DEFAULT = 0;

    @Getter
    @Setter
    private String dimension;

    /**
     * Composite key such as "7-1", meaning widget 7 seen through an agency counter.
     */
    @PrimaryKey
    @Getter
    @Setter
    private String id;

    @Getter
    @Setter
    private String metric;

    @Getter
    @Setter
    private String name;

    @Getter
    @Setter
    private String preset;

    @Getter
    @Setter
    private String type;

    /**
     * Returns null from findFirst when no widget was stored for that id and source.
     */
    public static DashboardWidgetDao query(int widgetId, @NonNull Counter counter, @NonNull Realm realm) {
        return realm.where(DashboardWidgetDao.class)
                .equalTo(FIELD_NAME_ID, TextUtils.join(ID_DELIMITER, new Object[]{widgetId, counter.isAgencyPermission() ? SOURCE_AGENCY : SOURCE_DEFAULT}))
                .findFirst();
    }

    @Override
    public DashboardWidget map() {
        DashboardWidget dashboardWidget = new DashboardWidget();
        String[] parts = getId().split(ID_DELIMITER);
        dashboardWidget.setId(Integer.valueOf(parts[0]));
        dashboardWidget.setName(getName());
        dashboardWidget.setType(getType());
        dashboardWidget.setMetric(getMetric());
        dashboardWidget.setDimension(getDimension());
        dashboardWidget.setDimension(getDimension());
        dashboardWidget.setPreset(getPreset());
        return dashboardWidget;
    }
}
