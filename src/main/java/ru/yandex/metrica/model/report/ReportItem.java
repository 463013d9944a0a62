/*
 * In-memory node of a report tree: a name, a preset, a type and optional child items of the same
 * kind. map converts the node, and through Mapper.mapList its children, into ReportItemDao for
 * Realm storage, and ReportItemDao.map does the reverse.
 */
package ru.yandex.metrica.model.report;

import java.util.List;

import ru.yandex.metrica.model.Convertible;
import ru.yandex.metrica.model.Mapper;

public final class ReportItem implements Convertible<ReportItemDao> {

    private List<ReportItem> items;
    private String name;
    private String preset;
    /**
     * Starts as DEFAULT, whose value is null, so map stores a null type string until setType is
     * called.
     */
    private ReportType type = ReportType.DEFAULT;

    public final List<ReportItem> getItems() {
        return this.items;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPreset() {
        return this.preset;
    }

    public final ReportType getType() {
        return this.type;
    }

    public final boolean hasSubItems() {
        // Both a null list and an empty list count as having no children.
        List items = this.items;
        return items != null && !items.isEmpty();
    }

    public final void setItems(List<ReportItem> list) {
        this.items = list;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setPreset(String str) {
        this.preset = str;
    }

    public final void setType(ReportType reportType) {
        this.type = reportType;
    }

    @Override
    public String toString() {
        // Prints the type's string value, so a DEFAULT type appears as 'null'.
        return "ReportItem{preset='" + preset + "', name='" + name + "', type='" + type.getValue() + "'}";
    }

    /**
     * Copies name, preset, type and children; the children are converted through Mapper.mapList.
     */
    @Override
    public ReportItemDao map() {
        ReportItemDao reportItemDao = new ReportItemDao();
        reportItemDao.setName(name);
        reportItemDao.setPreset(preset);
        reportItemDao.setType(type.getValue());
        reportItemDao.setItems(Mapper.mapList(items));
        return reportItemDao;
    }
}
