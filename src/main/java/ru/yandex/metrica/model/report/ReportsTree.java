/*
 * Gson reads a JSON object's "items" array into this list of ReportItemDao tree nodes.
 */
package ru.yandex.metrica.model.report;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportsTree {

    @SerializedName("items")
    private List<ReportItemDao> items;

    public List<ReportItemDao> getItems() {
        return items;
    }

    public void setItems(List<ReportItemDao> items) {
        this.items = items;
    }

}
