/*
 * Realm-stored dashboard configuration built from a MobileConfig. It holds two widget lists,
 * standard and agency, each paired with a comma-joined string of its default widget ids. from()
 * fills both sets, and getWidgets and getDefaultIds later pick one set by the counter's agency
 * permission.
 */
package ru.yandex.metrica.model.dashboard;

import android.text.TextUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

import ru.yandex.metrica.model.Mapper;
import ru.yandex.metrica.model.config.MobileConfig;
import ru.yandex.metrica.model.counter.Counter;

public class DashboardDao extends RealmObject {

    private static String DELIMITER = ",";

    /**
     * The constructor sets 0, and from() leaves it unchanged.
     */
    @PrimaryKey
    private int id;

    private String defaultIds;

    private RealmList<DashboardWidgetDao> widgets;

    private RealmList<DashboardWidgetDao> agencyWidgets;

    private String defaultAgencyIds;

    public DashboardDao() {
        id = 0;
    }

    /**
     * A null counter picks the standard ids. TextUtils.split returns an empty array for an empty
     * string, so "" yields an empty list and "2,5" yields [2, 5]; non-numeric parts throw
     * NumberFormatException.
     */
    public List<Integer> getDefaultIds(Counter counter) {
        boolean isAgency = counter != null && counter.isAgencyPermission();
        String idsString = isAgency
                ? defaultAgencyIds
                : defaultIds;
        String[] idsStringArray = TextUtils.split(idsString, DELIMITER);
        List<Integer> idsArray = new ArrayList<>(idsStringArray.length);

        for (String id : idsStringArray) {
            idsArray.add(Integer.parseInt(id));
        }

        return idsArray;
    }

    public List<DashboardWidget> getWidgets(Counter counter) {
        boolean isAgency = counter != null && counter.isAgencyPermission();
        return isAgency
                ? Mapper.mapList(agencyWidgets)
                : Mapper.mapList(widgets);
    }

    public static DashboardDao from(MobileConfig config) {
        DashboardDao result = new DashboardDao();

        // Standard
        result.widgets = new RealmList<>();
        List<Integer> defaultIds = new ArrayList<>();
        for (DashboardWidget widget : config.getDashboardWidgets()) {
            result.widgets.add(widget.map(0));
            if (widget.isDefault()) {
                defaultIds.add(widget.getId());
            }
        }
        result.defaultIds = TextUtils.join(DELIMITER, defaultIds);

        // Agency
        result.agencyWidgets = new RealmList<>();
        List<Integer> defaultAgencyIds = new ArrayList<>();
        // The config may lack agency widgets; then agencyWidgets stays empty and defaultAgencyIds
        // becomes "", which getDefaultIds reads as no ids.
        if (config.getAgencyDashboardWidgets() != null) {
            for (DashboardWidget widget : config.getAgencyDashboardWidgets()) {
                // Priority 1 tags agency copies, so widget 7 becomes "7-1" here and "7-0" in the
                // standard list, which keeps the two ids apart.
                result.agencyWidgets.add(widget.map(1));
                if (widget.isDefault()) {
                    defaultAgencyIds.add(widget.getId());
                }
            }
        }
        result.defaultAgencyIds = TextUtils.join(DELIMITER, defaultAgencyIds);

        return result;
    }
}
