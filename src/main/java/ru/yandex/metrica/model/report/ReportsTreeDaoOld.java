/*
 * Older Realm root of a report tree, holding its top-level ReportItemDaoOld nodes in a RealmList
 * that Gson fills from a JSON "items" array.
 */
package ru.yandex.metrica.model.report;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

@Deprecated
public class ReportsTreeDaoOld extends RealmObject {

    @SerializedName("items")
    private RealmList<ReportItemDaoOld> items;

    public RealmList<ReportItemDaoOld> getItems() {
        return items;
    }

    public void setItems(RealmList<ReportItemDaoOld> items) {
        this.items = items;
    }

}
