/*
 * Single Realm row that holds two report trees copied from a MobileConfig, the regular one and the
 * agency one. getReports picks which tree a counter sees from its agency permission.
 */
package ru.yandex.metrica.model.report;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Collections;

import ru.yandex.metrica.model.config.MobileConfig;
import ru.yandex.metrica.model.counter.Counter;

public class ReportsDao extends RealmObject {

    @PrimaryKey
    private int id;
    private RealmList<ReportItemDao> reports;
    private RealmList<ReportItemDao> agencyReports;

    public ReportsDao() {
        // Every instance shares primary key 0, so only one such row can exist in the Realm.
        id = 0;
    }

    public static ReportsDao from(MobileConfig mobileConfig) {
        ReportsDao reportsDao = new ReportsDao();
        reportsDao.reports = new RealmList<ReportItemDao>();
        reportsDao.reports.addAll(mobileConfig.getReports().getItems());
        reportsDao.agencyReports = new RealmList<ReportItemDao>();
        // A missing agency tree yields an empty list rather than null, so agency counters get no
        // reports instead of a null list.
        reportsDao.agencyReports.addAll(
                mobileConfig.getAgencyReports() != null
                        ? mobileConfig.getAgencyReports().getItems()
                        : Collections.<ReportItemDao>emptyList()
        );
        return reportsDao;
    }

    public RealmList<ReportItemDao> getReports(final Counter counter) {
        // A null counter, or one without agency permission, gets the regular reports.
        final boolean isAgencyCounter = counter != null && counter.isAgencyPermission();
        return isAgencyCounter ? agencyReports : reports;
    }

}
