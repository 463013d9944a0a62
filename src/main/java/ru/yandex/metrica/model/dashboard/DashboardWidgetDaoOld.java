/*
 * Realm model with the same widget columns as DashboardWidgetDao, but keyed by a plain integer id
 * with no source part in the key.
 */
package ru.yandex.metrica.model.dashboard;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import lombok.Getter;
import lombok.Setter;

@Deprecated
public class DashboardWidgetDaoOld extends RealmObject {
    @Getter
    @Setter
    private String dimension;
    @Getter
    @Setter
    @PrimaryKey
    private int id;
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
    public static final String FIELD_NAME_ID = "id";
}
