/*
 * Declares the set of model classes that make up the app's Realm schema; RealmUtils passes this
 * module to the default configuration, so only the classes listed here are stored.
 */
package ru.yandex.metrica.realm;

import io.realm.annotations.RealmModule;

import ru.yandex.metrica.model.config.InternalSettingsDao;
import ru.yandex.metrica.model.config.MetricsConfigDao;
import ru.yandex.metrica.model.counter.CounterDao;
import ru.yandex.metrica.model.dashboard.DashboardDao;
import ru.yandex.metrica.model.dashboard.DashboardSettingsDao;
import ru.yandex.metrica.model.dashboard.DashboardWidgetDao;
import ru.yandex.metrica.model.goal.GoalDao;
import ru.yandex.metrica.model.goal.GoalListWrapperDao;
import ru.yandex.metrica.model.meta.DimensionInfoDao;
import ru.yandex.metrica.model.meta.ItemDao;
import ru.yandex.metrica.model.meta.MetaDao;
import ru.yandex.metrica.model.meta.MetricInfoDao;
import ru.yandex.metrica.model.meta.PresetInfoDao;
import ru.yandex.metrica.model.meta.TableInfoDao;
import ru.yandex.metrica.model.report.ReportItemDao;
import ru.yandex.metrica.model.report.ReportsDao;
import ru.yandex.metrica.model.segment.SegmentDao;
import ru.yandex.metrica.model.widget.WidgetDataDao;
import ru.yandex.metrica.model.widget.WidgetInfoDao;

/**
 * A model class missing from this list cannot be used with the default Realm; adding a class or a
 * field changes the stored schema, which needs a matching step in MetricaMigration and a higher
 * RealmUtils.VERSION_REALM so that step runs on existing files.
 */
@RealmModule(classes = {
        MetricsConfigDao.class,
        CounterDao.class,
        DashboardDao.class,
        DashboardSettingsDao.class,
        DashboardWidgetDao.class,
        GoalDao.class,
        GoalListWrapperDao.class,
        DimensionInfoDao.class,
        ItemDao.class,
        MetaDao.class,
        MetricInfoDao.class,
        PresetInfoDao.class,
        TableInfoDao.class,
        ReportItemDao.class,
        ReportsDao.class,
        SegmentDao.class,
        WidgetDataDao.class,
        WidgetInfoDao.class,
        InternalSettingsDao.class,
})
public class MetricaModule {
}
