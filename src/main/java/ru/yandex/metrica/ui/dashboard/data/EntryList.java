/*
 * Holds the list of chart items that a table view is bound to.
 */
package ru.yandex.metrica.ui.dashboard.data;

import java.util.List;

import ru.yandex.metrica.tracking.ChartItem;

class EntryList {

    private List<ChartItem> entries;

    EntryList(List<ChartItem> entries) {
        this.entries = entries;
    }

    List<ChartItem> getEntries() {
        return entries;
    }
}
