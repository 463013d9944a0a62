/*
 * Singleton gateway to the app's local Realm database. Each method opens the default Realm
 * instance, queries or writes stored models, and converts managed results to plain objects through
 * Mapper. It then closes the instance before returning, so callers never hold live Realm objects.
 * The current counter is tracked by id in PrefsStore, and setCurrentCounter keeps that preference,
 * the app-wide time zone name and the stored counter in step. A one-time migration replaces stored
 * account logins with account uids.
 */
package ru.yandex.metrica.model;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.yandex.passport.api.exception.PassportAccountNotFoundException;
import com.yandex.passport.api.exception.PassportRuntimeUnknownException;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import timber.log.Timber;

import ru.yandex.metrica.App;
import ru.yandex.metrica.auth.AccountResolver;
import ru.yandex.metrica.model.config.InternalSettingsDao;
import ru.yandex.metrica.model.config.MetricsConfigDao;
import ru.yandex.metrica.model.counter.Counter;
import ru.yandex.metrica.model.counter.CounterDao;
import ru.yandex.metrica.model.dashboard.DashboardSettingsDao;
import ru.yandex.metrica.model.goal.Goal;
import ru.yandex.metrica.model.goal.GoalListWrapperDao;
import ru.yandex.metrica.model.meta.ItemDao;
import ru.yandex.metrica.model.meta.MetricInfo;
import ru.yandex.metrica.model.meta.MetricInfoDao;
import ru.yandex.metrica.model.meta.PresetInfo;
import ru.yandex.metrica.model.meta.PresetInfoDao;
import ru.yandex.metrica.model.meta.TableInfo;
import ru.yandex.metrica.model.meta.TableInfoDao;
import ru.yandex.metrica.model.report.ReportItem;
import ru.yandex.metrica.model.report.ReportType;
import ru.yandex.metrica.model.report.ReportsDao;
import ru.yandex.metrica.model.segment.Segment;
import ru.yandex.metrica.model.segment.SegmentDao;
import ru.yandex.metrica.model.widget.WidgetInfo;
import ru.yandex.metrica.model.widget.WidgetInfoDao;
import ru.yandex.metrica.tracking.PrefsStore;
import ru.yandex.metrica.actions.ErrorEvents;
import ru.yandex.metrica.actions.ReportDispatcher;

public class LocalRepository {

    /**
     * Created eagerly and handed out by getInstance; the private constructor prevents other
     * instances.
     */
    private static final LocalRepository ourInstance = new LocalRepository();

    private LocalRepository() {
    }

    /**
     * Keeps an item if it has sub-items, is a monitoring-results item, or is a default item with a
     * preset. The same rule is applied recursively to each kept item's children, which are
     * replaced in place. For example, a DEFAULT item with no preset and no sub-items is dropped.
     * The keep decision uses hasSubItems as it stands before the item's own children are filtered.
     * Null input yields null.
     */
    @Nullable
    private List<ReportItem> filterBrokenReports(@Nullable List<ReportItem> items) {
        if (items == null) return null;

        List<ReportItem> filteredItemList = new ArrayList<>(items.size());
        for (ReportItem reportItem : items) {
            boolean append = reportItem.hasSubItems()
                    || reportItem.getType() == ReportType.MONITORING_RESULTS
                    || (reportItem.getType() == ReportType.DEFAULT && reportItem.getPreset() != null);

            if (append) {
                reportItem.setItems(filterBrokenReports(reportItem.getItems()));
                filteredItemList.add(reportItem);
            }

        }
        return filteredItemList;
    }

    public static LocalRepository getInstance() {
        return ourInstance;
    }

    /**
     * Runs the widget migration and then the dashboard-settings migration. Each is guarded by its
     * own completion flag in InternalSettingsDao, so repeated calls skip finished work. Always
     * returns true, however many accounts resolved.
     */
    @WorkerThread
    public boolean accountUidMigrate(@NonNull AccountResolver accountResolver) {
        Timber.d("accountUidMigrate");
        updateWidgetAccountUid(accountResolver);
        updateDashboardSettingsAccountUid(accountResolver);
        return true;
    }

    /**
     * For every row from invalidQuery, resolves the account by its stored login, stores the uid
     * and clears the login. Rows whose account cannot be found or resolved are reported and
     * deleted. The flag is written true after the loop whatever the outcome. The updates,
     * deletions and flag all commit in one transaction.
     */
    @WorkerThread
    private void updateDashboardSettingsAccountUid(@NonNull AccountResolver accountResolver) {
        final Realm realm = Realm.getDefaultInstance();
        if (!InternalSettingsDao.isMigrateDashboardSettingsFieldsOnAm(realm)) {
            realm.beginTransaction();
            Timber.d("updateDashboardSettingsAccountUid");
            final RealmResults<DashboardSettingsDao> query = DashboardSettingsDao.invalidQuery(realm);
            // Copied into a plain list, so the loop visits every row found at the start even as
            // rows are changed or deleted inside it.
            final List<DashboardSettingsDao> dashboardSettingsDaos = new ArrayList<>(query);
            long successCount = 0;
            for (final DashboardSettingsDao dashboardSettings : dashboardSettingsDaos) {
                Timber.d("dashboardSettings.getAccountName() = %s", dashboardSettings.getAccountName());
                try {
                    final long uid = accountResolver
                            .getAccountByLogin(dashboardSettings.getAccountName())
                            .getUid()
                            .getValue();
                    dashboardSettings.setAccountUid(uid);
                    dashboardSettings.setAccountName(null);
                    successCount++;
                } catch (PassportAccountNotFoundException | PassportRuntimeUnknownException e) {
                    Timber.e(e, "updateDashboardSettingsAccountUid = %s", dashboardSettings.getAccountName());
                    ReportDispatcher.getInstance().report(ErrorEvents.accountMigrateEvent("dashboardSettings",
                            dashboardSettings.getAccountName(),
                            e.getMessage()));
                    // deleted only after its fields have been read
                    dashboardSettings.deleteFromRealm();
                }
            }

            Timber.d("updateDashboardSettingsAccountUid successCount = %s, allCount = %s", successCount, dashboardSettingsDaos.size());

            InternalSettingsDao settings = InternalSettingsDao.buildMigrateDashboardSettingsFieldsOnAm(true);
            realm.insertOrUpdate(settings);
            realm.commitTransaction();
        }

        realm.close();
    }

    /**
     * The same login-to-uid migration for widgets, except that a widget whose account cannot be
     * resolved is only reported and keeps its login. The flag is stored as successCount ==
     * widgets.size(). For example, with 3 widgets of which 2 resolve, 2 != 3 writes false, so the
     * next call runs the migration again.
     */
    @WorkerThread
    private void updateWidgetAccountUid(@NonNull AccountResolver accountResolver) {
        final Realm realm = Realm.getDefaultInstance();
        if (!InternalSettingsDao.isMigrateWidgetFieldsOnAm(realm)) {
            realm.beginTransaction();
            Timber.d("updateWidgetAccountUid");

            final RealmResults<WidgetInfoDao> query = WidgetInfoDao.invalidByAccountNameQuery(realm);
            final List<WidgetInfoDao> widgets = realm.copyToRealm(query);
            long successCount = 0;
            for (final WidgetInfoDao widgetInfo : widgets) {
                Timber.d("widgetInfo.getAccount() = %s", widgetInfo.getAccount());
                try {
                    final long uid = accountResolver
                            .getAccountByLogin(widgetInfo.getAccount())
                            .getUid()
                            .getValue();
                    widgetInfo.setAccountUid(uid);
                    widgetInfo.setAccount(null);
                    successCount++;
                } catch (PassportAccountNotFoundException | PassportRuntimeUnknownException e) {
                    Timber.e(e, "updateWidgetAccountUid = %s", widgetInfo.getAccount());
                    ReportDispatcher.getInstance().report(ErrorEvents.accountMigrateEvent("widgetInfo",
                            widgetInfo.getAccount(),
                            e.getMessage()));
                }
            }

            Timber.d("updateWidgetAccountUid successCount = %s, allCount = %s", successCount, widgets.size());

            // The changed widgets are written back in the same transaction as the flag, so both
            // commit together.
            realm.insertOrUpdate(widgets);

            final InternalSettingsDao settings = InternalSettingsDao
                    .buildMigrateWidgetFieldsOnAm(successCount == widgets.size());
            realm.insertOrUpdate(settings);
            realm.commitTransaction();
        }

        realm.close();
    }

    /**
     * Converts the element with map() and stores the result only when it is a Realm model; any
     * other result is ignored. copyToRealmOrUpdate overwrites an existing row by primary key.
     * Realm throws IllegalArgumentException for a class without a primary key, and in that case
     * the object is inserted as a new row instead.
     */
    public <E extends Convertible> void addObject(E element) {
        Object dao = element.map();

        if (dao instanceof RealmModel) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            try {
                realm.copyToRealmOrUpdate((RealmModel) dao);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                realm.copyToRealm((RealmModel) dao);
            }
            realm.commitTransaction();
            realm.close();
        }
    }

    /**
     * An empty array returns at once without opening Realm. or() is placed before every condition
     * but the first, so ids [4, 7] build id==4 OR id==7. Ids that have no stored widget simply
     * match nothing.
     */
    public void deleteWidgets(int[] widgetIds) {
        if (widgetIds.length == 0) {
            return;
        }

        Realm realm = Realm.getDefaultInstance();
        RealmQuery<WidgetInfoDao> query = realm.where(WidgetInfoDao.class);

        boolean first = true;
        for (int id : widgetIds) {
            if (!first) {
                query.or();
            } else {
                first = false;
            }
            query.equalTo("id", id);
        }

        realm.beginTransaction();

        RealmResults<WidgetInfoDao> results = query.findAll();
        // Realm does not cascade deletes, so each widget's linked lastData object is removed
        // first; otherwise those objects would stay behind unlinked.
        for (WidgetInfoDao infoDao : results) {
            if (infoDao.getLastData() != null) {
                infoDao.getLastData().deleteFromRealm();
            }
        }
        results.deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Taken from the single stored metrics config, or an empty list when no config has been stored
     * yet.
     */
    public List<String> getConversionGoalMetrics() {
        Realm realm = Realm.getDefaultInstance();
        MetricsConfigDao metricsConfigDao = realm.where(MetricsConfigDao.class).findFirst();
        List<String> goals = metricsConfigDao != null
                ? metricsConfigDao.getConversionGoalMetrics()
                : new ArrayList<String>();
        realm.close();
        return goals;
    }

    public long getCountAllWidgets() {
        Realm realm = Realm.getDefaultInstance();
        long countAll = WidgetInfoDao.countAll(realm);
        realm.close();
        return countAll;
    }

    /**
     * Wraps the two-argument overload in its own Realm instance; returns null when no counter has
     * this id.
     */
    public Counter getCounter(int id) {
        Realm realm = Realm.getDefaultInstance();
        Counter counter = getCounter(id, realm);
        realm.close();
        return counter;
    }

    /**
     * Uses the caller's Realm and leaves it open, so the caller owns its lifetime. Mapper.map
     * turns a missing row into null.
     */
    @Nullable
    public Counter getCounter(final int id, @NonNull final Realm realm) {
        return Mapper.map(realm.where(CounterDao.class).equalTo("id", id).findFirst());
    }

    /**
     * Looks up the id read from PrefsStore with -1 as the fallback; returns null when no stored
     * counter has that id.
     */
    public Counter getCurrentCounter(Context context) {
        return getCounter(getCurrentCounterId(context));
    }

    @Deprecated
    public int getCurrentCounterId(Context context) {
        return PrefsStore.getCounterIdStatic(context, -1);
    }

    /**
     * Возвращает часовой пояс текущего счётчика
     */
    public TimeZone getCurrentCounterTimeZone(Context context) {
        Counter currentCounter = getCurrentCounter(context);
        return currentCounter == null ? null : currentCounter.getTimeZone();
    }

    /**
     * Возвращает имя часового пояса текущего счётчика
     */
    public String getCurrentCounterTimeZoneName(Context context) {
        Counter currentCounter = getCurrentCounter(context);
        return currentCounter == null ? null : currentCounter.getTimeZoneName();
    }

    /**
     * getMetricByDim opens a second Realm instance while this one is still open. The result is
     * null if either the config or the matching metric is missing.
     */
    @Nullable
    public MetricInfo getDefaultGoalMetric() {
        Realm realm = Realm.getDefaultInstance();
        MetricsConfigDao metricsConfig = realm.where(MetricsConfigDao.class).findFirst();
        MetricInfo metricInfo = metricsConfig != null
                ? getMetricByDim(metricsConfig.getDefaultGoalMetric())
                : null;
        realm.close();
        return metricInfo;
    }

    /**
     * Maps the goals of the single stored goal-list wrapper, or returns an empty list when no
     * wrapper exists.
     */
    public List<Goal> getGoalList() {
        Realm realm = Realm.getDefaultInstance();
        GoalListWrapperDao goalListWrapper = realm.where(GoalListWrapperDao.class).findFirst();
        List<Goal> goals = goalListWrapper != null
                ? Mapper.mapList(goalListWrapper.getGoals())
                : new ArrayList<Goal>();
        realm.close();
        return goals;
    }

    @Nullable
    public MetricInfo getMetricByDim(String dim) {
        Realm realm = Realm.getDefaultInstance();
        MetricInfo metricInfo = Mapper.map(realm.where(MetricInfoDao.class)
                .equalTo("dim", dim)
                .findFirst());
        realm.close();
        return metricInfo;
    }

    /**
     * Null or empty dims return an empty list without touching Realm. Otherwise the dims are
     * joined as an OR chain, as in deleteWidgets. The result follows the query order, not the
     * order of dims, and dims with no stored metric are left out.
     */
    public List<MetricInfo> getMetricsByDims(List<String> dims) {
        if (dims == null || dims.isEmpty()) {
            return new ArrayList<>(0);
        }
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<MetricInfoDao> query = realm.where(MetricInfoDao.class);
        boolean first = true;
        for (String dim : dims) {
            if (!first) {
                query.or();
            } else {
                first = false;
            }
            query.equalTo("dim", dim);
        }
        List<MetricInfo> metrics = Mapper.mapResults(query.findAll());
        realm.close();
        return metrics;
    }

    public List<Segment> getPredefinedSegments() {
        Realm realm = Realm.getDefaultInstance();
        List<Segment> segments = Mapper.mapResults(realm.where(SegmentDao.class).findAll());
        realm.close();
        return segments;
    }

    @Nullable
    public PresetInfo getPresetByName(@NonNull String name) {
        Realm realm = Realm.getDefaultInstance();
        PresetInfo presetInfo = Mapper.map(realm.where(PresetInfoDao.class)
                .equalTo("name", name)
                .findFirst());
        realm.close();
        return presetInfo;
    }

    /**
     * Reads the counter for the saved id within the same Realm instance, then gets that counter's
     * reports from the stored record. The reports are mapped and broken items dropped through
     * filterBrokenReports. When the record is absent the result is an empty list, never null.
     */
    @NonNull
    public List<ReportItem> getReportsList(@NonNull Context context) {
        Realm realm = Realm.getDefaultInstance();
        Counter counter = getCounter(PrefsStore.getCounterIdStatic(context, -1), realm);
        ReportsDao reportsDao = realm.where(ReportsDao.class).findFirst();
        List<ReportItem> reportItems = reportsDao != null
                ? filterBrokenReports(Mapper.mapList(reportsDao.getReports(counter)))
                : null;
        realm.close();
        return reportItems == null ? new ArrayList<>() : reportItems;
    }

    @Nullable
    public TableInfo getTableById(String id) {
        Realm realm = Realm.getDefaultInstance();
        TableInfo tableInfo = Mapper.map(realm.where(TableInfoDao.class)
                .equalTo("id", id)
                .findFirst());
        realm.close();
        return tableInfo;
    }

    /**
     * The same lookup as getDefaultGoalMetric, but for the config's default widget metric.
     */
    public MetricInfo getWidgetDefaultMetric() {
        Realm realm = Realm.getDefaultInstance();
        MetricsConfigDao metricsConfig = realm.where(MetricsConfigDao.class).findFirst();
        MetricInfo metricInfo = metricsConfig != null
                ? getMetricByDim(metricsConfig.getDefaultWidgetMetric())
                : null;
        realm.close();
        return metricInfo;
    }

    public WidgetInfo getWidgetInfo(int id) {
        Realm realm = Realm.getDefaultInstance();
        WidgetInfo widgetInfo = Mapper.map(realm.where(WidgetInfoDao.class)
                .equalTo("id", id)
                .findFirst());
        realm.close();
        return widgetInfo;
    }

    /**
     * An empty array returns an immutable empty list without opening Realm. Otherwise the ids are
     * joined as an OR chain, as in deleteWidgets.
     */
    public List<WidgetInfo> getWidgetInfos(int[] widgetIds) {
        if (widgetIds.length == 0) {
            return Collections.emptyList();
        }

        Realm realm = Realm.getDefaultInstance();
        RealmQuery<WidgetInfoDao> query = realm.where(WidgetInfoDao.class);

        boolean first = true;
        for (int id : widgetIds) {
            if (!first) {
                query.or();
            } else {
                first = false;
            }
            query.equalTo("id", id);
        }
        List<WidgetInfo> widgetInfos = Mapper.mapResults(query.findAll());
        realm.close();
        return widgetInfos;
    }

    /**
     * Adds one entry per widget-metric group in the config, keyed by group name and holding the
     * metrics whose dim the group lists. LinkedHashMap keeps the config's order, and a repeated
     * group name overwrites the earlier entry. Without a config the map is empty.
     */
    @NonNull
    public Map<String, List<MetricInfo>> getWidgetMetrics() {
        Realm realm = Realm.getDefaultInstance();
        MetricsConfigDao metricConfigDao = realm.where(MetricsConfigDao.class).findFirst();
        Map<String, List<MetricInfo>> widgetMetrics = new LinkedHashMap<>();
        if (metricConfigDao != null) {
            for (ItemDao dao : metricConfigDao.getWidgetMetrics()) {
                RealmQuery<MetricInfoDao> metrics = realm.where(MetricInfoDao.class);
                boolean first = true;
                for (String dim : dao.getItems()) {
                    if (!first) {
                        metrics.or();
                    } else {
                        first = false;
                    }
                    metrics.equalTo("dim", dim);
                }
                widgetMetrics.put(dao.getName(), Mapper.mapResults(metrics.findAll()));
            }
        }
        realm.close();
        return widgetMetrics;
    }

    /**
     * The ids are copied into an array before close, because the results cannot be read after the
     * Realm is closed.
     */
    public int[] getWidgets() {
        Realm realm = Realm.getDefaultInstance();
        List<WidgetInfoDao> daos = realm.where(WidgetInfoDao.class).findAll();
        int[] widgets = new int[daos.size()];
        for (int i = 0; i < widgets.length; i++) {
            widgets[i] = daos.get(i).getId();
        }
        realm.close();
        return widgets;
    }

    /**
     * Возвращает, загружен ли набор метаданных
     */
    public boolean hasMeta() {
        Realm realm = Realm.getDefaultInstance();
        // The config, presets and tables must each have at least one row; && stops at the first
        // empty one.
        boolean hasMeta = realm.where(MetricsConfigDao.class).findAll().size() > 0
                && realm.where(PresetInfoDao.class).findAll().size() > 0
                && realm.where(TableInfoDao.class).findAll().size() > 0;
        realm.close();
        return hasMeta;
    }

    /**
     * A null counter is ignored. Otherwise this saves the id and account to preferences, publishes
     * the counter's time zone name app-wide and stores the counter through addObject. It then sets
     * the report period date to the counter's creation time, so getCurrentCounter and the time
     * zone getters see the new counter.
     */
    public void setCurrentCounter(@NonNull Context context, @Nullable Counter counter, @Nullable String account) {
        if (counter == null) return;
        PrefsStore.saveCounterId(context, counter.getId());
        PrefsStore.saveRepresentativeAccount(context, account);
        App.setCounterTimeZoneName(counter.getTimeZoneName());
        addObject(counter);
        App.getComponent(context).getReportStorage().setPeriodDate(counter.getCreateTime());
    }

}
