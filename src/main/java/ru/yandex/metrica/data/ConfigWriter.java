/*
 * Replaces the locally stored configuration in Realm with a fetched MobileConfig. writeConfig
 * first maps the config into DAO objects. Then, in one transaction on the default Realm, it
 * deletes the old presets, dimensions, meta, tables, items, segments, report items, metrics and
 * goals and copies the new data in. Afterwards it records the current locale language and a fixed
 * realm version in preferences through the context.
 */
package ru.yandex.metrica.data;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

import io.realm.Realm;
import io.realm.RealmResults;

import ru.yandex.metrica.App;
import ru.yandex.metrica.model.Mapper;
import ru.yandex.metrica.model.config.MetricsConfigDao;
import ru.yandex.metrica.model.config.MobileConfig;
import ru.yandex.metrica.model.dashboard.DashboardDao;
import ru.yandex.metrica.model.dashboard.DashboardWidgetDao;
import ru.yandex.metrica.model.goal.GoalDao;
import ru.yandex.metrica.model.meta.DimensionInfoDao;
import ru.yandex.metrica.model.meta.ItemDao;
import ru.yandex.metrica.model.meta.MetaDao;
import ru.yandex.metrica.model.meta.MetricInfoDao;
import ru.yandex.metrica.model.meta.PresetInfoDao;
import ru.yandex.metrica.model.meta.TableInfoDao;
import ru.yandex.metrica.model.report.ReportItemDao;
import ru.yandex.metrica.model.report.ReportsDao;
import ru.yandex.metrica.model.segment.Segment;
import ru.yandex.metrica.model.segment.SegmentDao;
import ru.yandex.metrica.tracking.PrefsStore;

public class ConfigWriter {

    public ConfigWriter(@NonNull final Context context) {
        this.context = context;
    }

    @NonNull
    private Context context;

    public void writeConfig(@NonNull MobileConfig config) {
        // Mapped before the transaction begins, so a config that fails to map (for example one
        // without tables or segments) leaves no Realm open and no transaction begun.
        List<TableInfoDao> tables = Mapper.mapCollection(config.getTables().values());
        DashboardDao dashboardDao = DashboardDao.from(config);
        ReportsDao reportsDao = ReportsDao.from(config);
        // Segments get ids counting down from -1 in list order before they are mapped to
        // SegmentDao, so three segments receive -1, -2 and -3.
        int segId = 0;
        for (Segment segment : config.getSegments()) {
            segment.setSegmentId(--segId);
        }
        List<SegmentDao> segments = Mapper.mapList(config.getSegments());

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        //delete obsolete data
        realm.where(PresetInfoDao.class).findAll().deleteAllFromRealm();
        realm.where(DimensionInfoDao.class).findAll().deleteAllFromRealm();
        realm.where(MetaDao.class).findAll().deleteAllFromRealm();

        realm.where(TableInfoDao.class).findAll().deleteAllFromRealm();
        realm.where(ItemDao.class).findAll().deleteAllFromRealm();

        realm.where(SegmentDao.class).findAll().deleteAllFromRealm();

        realm.where(ReportItemDao.class).findAll().deleteAllFromRealm();

        realm.where(MetricInfoDao.class).findAll().deleteAllFromRealm();
        realm.where(GoalDao.class).findAll().deleteAllFromRealm();


        //insert actual data
        realm.copyToRealmOrUpdate(Mapper.mapList(config.getPresets()));
        realm.copyToRealmOrUpdate(Mapper.mapList(config.getPresetsCustom()));
        realm.copyToRealmOrUpdate(tables);
        realm.copyToRealmOrUpdate(Mapper.mapList(config.getDimensions()));


        // Gathers the default and conversion goal metrics and the mapped widget metrics into one
        // MetricsConfigDao.
        MetricsConfigDao metricsConfigDao = new MetricsConfigDao();
        metricsConfigDao.setDefaultGoalMetric(config.getDefaultGoalMetric());
        metricsConfigDao.setConversionGoalMetrics(config.getConversionGoalMetrics());
        metricsConfigDao.setWidgetMetrics((Mapper.mapList(config.getWidgetMetrics())));
        metricsConfigDao.setDefaultWidgetMetric(config.getDefaultWidgetMetric());
        realm.copyToRealmOrUpdate(metricsConfigDao);

        // Stored dashboard widgets are removed just before the new DashboardDao is stored, so
        // widgets of the previous dashboard do not remain beside the new ones.
        RealmResults<DashboardWidgetDao> oldWidgetDaos = realm.where(DashboardWidgetDao.class).findAll();
        oldWidgetDaos.deleteAllFromRealm();
        realm.copyToRealmOrUpdate(dashboardDao);

        realm.copyToRealmOrUpdate(reportsDao);
        realm.copyToRealmOrUpdate(segments);

        // Committing makes all the deletes and inserts visible together; the Realm is closed here
        // because this method opened it.
        realm.commitTransaction();
        realm.close();

        // Preferences are written only after the commit, so if any step above throws, the stored
        // language and version stay unchanged.
        PrefsStore.saveLang(context, App.getLocale().getLanguage());
        PrefsStore.saveRealmVersion(context, 2005);
    }
}
