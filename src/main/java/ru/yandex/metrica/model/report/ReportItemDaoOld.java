/*
 * Older Realm form of a report tree node, holding only a name, a preset and a RealmList of child
 * nodes of the same class, with no type field. ReportsTreeDaoOld uses it as the element type of
 * its top-level list.
 */
package ru.yandex.metrica.model.report;

import io.realm.RealmList;
import io.realm.RealmObject;

@Deprecated
public class ReportItemDaoOld extends RealmObject {

    private String name;
    private String preset;
    private RealmList<ReportItemDaoOld> items;

    public RealmList<ReportItemDaoOld> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public String getPreset() {
        return preset;
    }

    public void setItems(RealmList<ReportItemDaoOld> items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreset(String preset) {
        this.preset = preset;
    }

}
