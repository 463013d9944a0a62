/*
 * Routes each per-model persistence operation to the proxy class that matches the model's exact
 * class. An unmodifiable set holds the registered model classes. The operation methods walk an
 * if/else chain over those same classes with Class.equals, call one static method of the matching
 * proxy, and throw getMissingProxyClassException when nothing matches. Methods given an object
 * instead of a Class first map a proxy instance back to its model class through getSuperclass. The
 * collection inserts choose the proxy once, from the first element, then pass the rest on through
 * the same iterator and cache. newInstance fills a shared object context before it constructs a
 * proxy, and clears it afterwards.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends RealmProxyMediator, which supplies checkClass and getMissingProxyClassException. The
 * methods that take a Class call checkClass before their chain, and every chain in this class ends
 * by throwing getMissingProxyClassException for a class it does not list. A model added here
 * therefore needs both an entry in MODEL_CLASSES and a branch in each chain.
 */
@io.realm.annotations.RealmModule
class DefaultRealmModuleMediator extends io.realm.internal.RealmProxyMediator {

    /**
     * The set of model classes this mediator can dispatch. It is built once in the static block,
     * never reassigned, and returned as this very instance by getModelClasses. Each class listed
     * here must also have a branch in every dispatch chain below. Otherwise calls for it end in
     * the missing-proxy exception even though the set reports the class as registered.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The set is filled as a local HashSet and only published to the final field after every
        // add has run, so the field never refers to a partly built or writable set. HashSet keeps
        // no insertion order, so the order of these add calls does not decide the order in which
        // callers iterate the classes.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>();
        // Every entry below is a distinct class, so the set ends with 45 members. A repeated add
        // would be silently ignored by the set, but it would still need only one branch per chain.
        // CounterDao is added first and is also the first class tested in every chain, at a cost
        // of one equals call.
        modelClasses.add(ru.yandex.metrica.model.counter.CounterDao.class);
        modelClasses.add(ru.yandex.metrica.model.report.ReportItemDao.class);
        modelClasses.add(ru.yandex.metrica.model.dashboard.DashboardSettingsDao.class);
        // GoalDaoOld and GoalDao are separate entries with separate proxies. Dispatch uses exact
        // class equality, so an instance of one type is never routed to the other's branch,
        // whatever relation the two types may have.
        modelClasses.add(ru.yandex.metrica.model.goal.GoalDaoOld.class);
        modelClasses.add(ru.yandex.metrica.model.quantila.QuantileDao.class);
        modelClasses.add(ru.yandex.metrica.model.widget.WidgetDataDaoOld.class);
        modelClasses.add(ru.yandex.metrica.model.dashboard.DashboardSettingsDaoOld.class);
        modelClasses.add(ru.yandex.metrica.model.report.ReportsTreeDaoOld.class);
        modelClasses.add(ru.yandex.metrica.model.goal.ConditionDaoOld.class);
        modelClasses.add(ru.yandex.metrica.model.meta.MetaDao.class);
        modelClasses.add(ru.yandex.metrica.model.widget.YValueDaoOld.class);
        modelClasses.add(ru.yandex.metrica.model.meta.TableInfoDaoOld.class);
        modelClasses.add(ru.yandex.metrica.model.config.MetricsConfigDaoOld.class);
        modelClasses.add(ru.yandex.metrica.model.segment.SegmentDao.class);
        modelClasses.add(ru.yandex.metrica.model.meta.MetricInfoDaoOld.class);
        modelClasses.add(ru.yandex.metrica.model.widget.DateRangeDaoOld.class);
        modelClasses.add(ru.yandex.metrica.model.meta.TableInfoDao.class);
        modelClasses.add(ru.yandex.metrica.model.meta.PresetInfoDaoOld.class);
        modelClasses.add(ru.yandex.metrica.model.report.ReportsDao.class);
        modelClasses.add(ru.yandex.metrica.model.goal.GoalListWrapperDaoOld.class);
        // The four classes from the primitive package are registered exactly like the other
        // models. Each therefore gets its own schema, table, field list, table name and dispatch
        // branch through its own proxy.
        modelClasses.add(ru.yandex.metrica.model.primitive.RealmDoubleArray.class);
        modelClasses.add(ru.yandex.metrica.model.primitive.RealmInteger.class);
        modelClasses.add(ru.yandex.metrica.model.widget.WidgetInfoDao.class);
        modelClasses.add(ru.yandex.metrica.model.goal.GoalInfo.class);
        modelClasses.add(ru.yandex.metrica.model.meta.DimensionInfoDao.class);
        modelClasses.add(ru.yandex.metrica.model.primitive.RealmString.class);
        modelClasses.add(ru.yandex.metrica.model.goal.GoalDao.class);
        modelClasses.add(ru.yandex.metrica.model.meta.ItemDaoOld.class);
        modelClasses.add(ru.yandex.metrica.model.meta.DimensionInfoDaoOld.class);
        modelClasses.add(ru.yandex.metrica.model.report.ReportItemDaoOld.class);
        modelClasses.add(ru.yandex.metrica.model.segment.SegmentDaoOld.class);
        modelClasses.add(ru.yandex.metrica.model.dashboard.DashboardDao.class);
        modelClasses.add(ru.yandex.metrica.model.dashboard.DashboardWidgetDao.class);
        modelClasses.add(ru.yandex.metrica.model.goal.GoalListWrapperDao.class);
        modelClasses.add(ru.yandex.metrica.model.counter.CounterDaoOld.class);
        modelClasses.add(ru.yandex.metrica.model.primitive.RealmDouble.class);
        modelClasses.add(ru.yandex.metrica.model.config.InternalSettingsDao.class);
        modelClasses.add(ru.yandex.metrica.model.meta.MetaDaoOld.class);
        modelClasses.add(ru.yandex.metrica.model.dashboard.DashboardWidgetDaoOld.class);
        modelClasses.add(ru.yandex.metrica.model.meta.PresetInfoDao.class);
        modelClasses.add(ru.yandex.metrica.model.widget.WidgetInfoDaoOld.class);
        modelClasses.add(ru.yandex.metrica.model.meta.MetricInfoDao.class);
        modelClasses.add(ru.yandex.metrica.model.widget.WidgetDataDao.class);
        modelClasses.add(ru.yandex.metrica.model.meta.ItemDao.class);
        // MetricsConfigDao is the last entry and also the last branch of every chain. A call for
        // it performs 45 equals comparisons before delegating, and an unregistered class fails
        // only after all 45 have been tried.
        modelClasses.add(ru.yandex.metrica.model.config.MetricsConfigDao.class);
        // Wrapped as unmodifiable because this same instance escapes through getModelClasses. A
        // caller that tries add or remove gets UnsupportedOperationException and cannot change the
        // mediator's view of its models.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Resolves the model class of obj, then hands obj, the update flag and the cache unchanged to
     * that model's proxy copyOrUpdate. The object the proxy produces is returned, typed as E. No
     * checkClass call is made here, so an object whose resolved class is not registered goes
     * through all 45 comparisons and then reaches the final exception.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Class.equals is identity on Class objects, so this branch matches only when the resolved
        // class is exactly CounterDao. A CounterDao proxy instance resolves through getSuperclass
        // to CounterDao and lands here. An unmanaged instance of some subclass of CounterDao
        // resolves to that subclass and matches no branch at all.
        if (clazz.equals(ru.yandex.metrica.model.counter.CounterDao.class)) {
            // The downcast to CounterDao cannot fail here because the class test just passed.
            // clazz.cast then checks the returned object against E at run time and throws
            // ClassCastException rather than hand back a wrongly typed value.
            return clazz.cast(CounterDaoRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.counter.CounterDao) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportItemDao.class)) {
            return clazz.cast(ReportItemDaoRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.report.ReportItemDao) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardSettingsDao.class)) {
            return clazz.cast(DashboardSettingsDaoRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.dashboard.DashboardSettingsDao) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalDaoOld.class)) {
            return clazz.cast(GoalDaoOldRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.goal.GoalDaoOld) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.quantila.QuantileDao.class)) {
            // QuantileDao is fifth in the chain, so copying one costs five class comparisons
            // before delegation. The chain order changes only that cost, never the branch chosen,
            // because no two registered classes are equal.
            return clazz.cast(QuantileDaoRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.quantila.QuantileDao) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetDataDaoOld.class)) {
            return clazz.cast(WidgetDataDaoOldRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.widget.WidgetDataDaoOld) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardSettingsDaoOld.class)) {
            return clazz.cast(DashboardSettingsDaoOldRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.dashboard.DashboardSettingsDaoOld) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportsTreeDaoOld.class)) {
            return clazz.cast(ReportsTreeDaoOldRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.report.ReportsTreeDaoOld) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.goal.ConditionDaoOld.class)) {
            return clazz.cast(ConditionDaoOldRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.goal.ConditionDaoOld) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetaDao.class)) {
            return clazz.cast(MetaDaoRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.meta.MetaDao) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.widget.YValueDaoOld.class)) {
            return clazz.cast(YValueDaoOldRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.widget.YValueDaoOld) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.TableInfoDaoOld.class)) {
            return clazz.cast(TableInfoDaoOldRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.meta.TableInfoDaoOld) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.config.MetricsConfigDaoOld.class)) {
            return clazz.cast(MetricsConfigDaoOldRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.config.MetricsConfigDaoOld) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.segment.SegmentDao.class)) {
            return clazz.cast(SegmentDaoRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.segment.SegmentDao) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetricInfoDaoOld.class)) {
            return clazz.cast(MetricInfoDaoOldRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.meta.MetricInfoDaoOld) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.widget.DateRangeDaoOld.class)) {
            return clazz.cast(DateRangeDaoOldRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.widget.DateRangeDaoOld) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.TableInfoDao.class)) {
            // The cache map is passed by reference, so any entries the proxy puts into it stay
            // visible in the caller's map after this call returns. That lets one cache be reused
            // across several copyOrUpdate calls made by the same caller.
            return clazz.cast(TableInfoDaoRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.meta.TableInfoDao) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.PresetInfoDaoOld.class)) {
            return clazz.cast(PresetInfoDaoOldRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.meta.PresetInfoDaoOld) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportsDao.class)) {
            return clazz.cast(ReportsDaoRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.report.ReportsDao) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalListWrapperDaoOld.class)) {
            return clazz.cast(GoalListWrapperDaoOldRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.goal.GoalListWrapperDaoOld) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmDoubleArray.class)) {
            return clazz.cast(RealmDoubleArrayRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.primitive.RealmDoubleArray) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmInteger.class)) {
            // RealmInteger is tested twenty-second. Reordering the branches would shift such
            // counts but would not change which proxy handles a given class, as long as every
            // class keeps exactly one branch.
            return clazz.cast(RealmIntegerRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.primitive.RealmInteger) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetInfoDao.class)) {
            return clazz.cast(WidgetInfoDaoRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.widget.WidgetInfoDao) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalInfo.class)) {
            return clazz.cast(GoalInfoRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.goal.GoalInfo) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.DimensionInfoDao.class)) {
            return clazz.cast(DimensionInfoDaoRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.meta.DimensionInfoDao) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmString.class)) {
            return clazz.cast(RealmStringRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.primitive.RealmString) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalDao.class)) {
            return clazz.cast(GoalDaoRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.goal.GoalDao) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.ItemDaoOld.class)) {
            return clazz.cast(ItemDaoOldRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.meta.ItemDaoOld) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.DimensionInfoDaoOld.class)) {
            return clazz.cast(DimensionInfoDaoOldRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.meta.DimensionInfoDaoOld) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportItemDaoOld.class)) {
            return clazz.cast(ReportItemDaoOldRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.report.ReportItemDaoOld) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.segment.SegmentDaoOld.class)) {
            return clazz.cast(SegmentDaoOldRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.segment.SegmentDaoOld) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardDao.class)) {
            return clazz.cast(DashboardDaoRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.dashboard.DashboardDao) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardWidgetDao.class)) {
            return clazz.cast(DashboardWidgetDaoRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.dashboard.DashboardWidgetDao) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalListWrapperDao.class)) {
            return clazz.cast(GoalListWrapperDaoRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.goal.GoalListWrapperDao) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.counter.CounterDaoOld.class)) {
            return clazz.cast(CounterDaoOldRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.counter.CounterDaoOld) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmDouble.class)) {
            return clazz.cast(RealmDoubleRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.primitive.RealmDouble) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.config.InternalSettingsDao.class)) {
            return clazz.cast(InternalSettingsDaoRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.config.InternalSettingsDao) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetaDaoOld.class)) {
            return clazz.cast(MetaDaoOldRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.meta.MetaDaoOld) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardWidgetDaoOld.class)) {
            return clazz.cast(DashboardWidgetDaoOldRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.dashboard.DashboardWidgetDaoOld) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.PresetInfoDao.class)) {
            return clazz.cast(PresetInfoDaoRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.meta.PresetInfoDao) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetInfoDaoOld.class)) {
            return clazz.cast(WidgetInfoDaoOldRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.widget.WidgetInfoDaoOld) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetricInfoDao.class)) {
            return clazz.cast(MetricInfoDaoRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.meta.MetricInfoDao) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetDataDao.class)) {
            return clazz.cast(WidgetDataDaoRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.widget.WidgetDataDao) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.ItemDao.class)) {
            return clazz.cast(ItemDaoRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.meta.ItemDao) obj, update, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.config.MetricsConfigDao.class)) {
            return clazz.cast(MetricsConfigDaoRealmProxy.copyOrUpdate(realm, (ru.yandex.metrica.model.config.MetricsConfigDao) obj, update, cache));
        } else {
            // Reached by any resolved class outside the 45 registered ones, for example a plain
            // subclass of a model that is not a proxy. The exception is built from clazz and
            // thrown, so no proxy is called and the cache is left exactly as the caller passed it.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Asks the proxy of the object's model class for a detached copy, passing maxDepth and the
     * cache through unchanged, and returns the result typed as E. The cache here maps models to
     * RealmObjectProxy.CacheData entries rather than to Long row values, so it is a different map
     * type from the one the insert methods use.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because realmObject is always
        // generated by RealmProxy, so its superclass is the model type
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Unlike copyOrUpdate there is no instanceof test: the superclass is taken
        // unconditionally. The lookup lands on a model branch only when realmObject's runtime
        // class directly extends that model, which is the case for a proxy instance.
        if (clazz.equals(ru.yandex.metrica.model.counter.CounterDao.class)) {
            // The literal 0 is the starting depth handed to the proxy beside maxDepth. This entry
            // point always begins at depth zero, and the caller controls only the limit.
            return clazz.cast(CounterDaoRealmProxy.createDetachedCopy((ru.yandex.metrica.model.counter.CounterDao) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportItemDao.class)) {
            return clazz.cast(ReportItemDaoRealmProxy.createDetachedCopy((ru.yandex.metrica.model.report.ReportItemDao) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardSettingsDao.class)) {
            return clazz.cast(DashboardSettingsDaoRealmProxy.createDetachedCopy((ru.yandex.metrica.model.dashboard.DashboardSettingsDao) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalDaoOld.class)) {
            return clazz.cast(GoalDaoOldRealmProxy.createDetachedCopy((ru.yandex.metrica.model.goal.GoalDaoOld) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.quantila.QuantileDao.class)) {
            return clazz.cast(QuantileDaoRealmProxy.createDetachedCopy((ru.yandex.metrica.model.quantila.QuantileDao) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetDataDaoOld.class)) {
            return clazz.cast(WidgetDataDaoOldRealmProxy.createDetachedCopy((ru.yandex.metrica.model.widget.WidgetDataDaoOld) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardSettingsDaoOld.class)) {
            return clazz.cast(DashboardSettingsDaoOldRealmProxy.createDetachedCopy((ru.yandex.metrica.model.dashboard.DashboardSettingsDaoOld) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportsTreeDaoOld.class)) {
            return clazz.cast(ReportsTreeDaoOldRealmProxy.createDetachedCopy((ru.yandex.metrica.model.report.ReportsTreeDaoOld) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.goal.ConditionDaoOld.class)) {
            return clazz.cast(ConditionDaoOldRealmProxy.createDetachedCopy((ru.yandex.metrica.model.goal.ConditionDaoOld) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetaDao.class)) {
            return clazz.cast(MetaDaoRealmProxy.createDetachedCopy((ru.yandex.metrica.model.meta.MetaDao) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.widget.YValueDaoOld.class)) {
            return clazz.cast(YValueDaoOldRealmProxy.createDetachedCopy((ru.yandex.metrica.model.widget.YValueDaoOld) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.TableInfoDaoOld.class)) {
            return clazz.cast(TableInfoDaoOldRealmProxy.createDetachedCopy((ru.yandex.metrica.model.meta.TableInfoDaoOld) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.config.MetricsConfigDaoOld.class)) {
            return clazz.cast(MetricsConfigDaoOldRealmProxy.createDetachedCopy((ru.yandex.metrica.model.config.MetricsConfigDaoOld) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.segment.SegmentDao.class)) {
            return clazz.cast(SegmentDaoRealmProxy.createDetachedCopy((ru.yandex.metrica.model.segment.SegmentDao) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetricInfoDaoOld.class)) {
            return clazz.cast(MetricInfoDaoOldRealmProxy.createDetachedCopy((ru.yandex.metrica.model.meta.MetricInfoDaoOld) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.widget.DateRangeDaoOld.class)) {
            return clazz.cast(DateRangeDaoOldRealmProxy.createDetachedCopy((ru.yandex.metrica.model.widget.DateRangeDaoOld) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.TableInfoDao.class)) {
            return clazz.cast(TableInfoDaoRealmProxy.createDetachedCopy((ru.yandex.metrica.model.meta.TableInfoDao) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.PresetInfoDaoOld.class)) {
            return clazz.cast(PresetInfoDaoOldRealmProxy.createDetachedCopy((ru.yandex.metrica.model.meta.PresetInfoDaoOld) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportsDao.class)) {
            return clazz.cast(ReportsDaoRealmProxy.createDetachedCopy((ru.yandex.metrica.model.report.ReportsDao) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalListWrapperDaoOld.class)) {
            // GoalListWrapperDaoOld and GoalListWrapperDao each have their own branch here too. A
            // detached copy is always produced by the proxy of the object's own exact class, never
            // by a proxy of a similarly named one.
            return clazz.cast(GoalListWrapperDaoOldRealmProxy.createDetachedCopy((ru.yandex.metrica.model.goal.GoalListWrapperDaoOld) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmDoubleArray.class)) {
            return clazz.cast(RealmDoubleArrayRealmProxy.createDetachedCopy((ru.yandex.metrica.model.primitive.RealmDoubleArray) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmInteger.class)) {
            return clazz.cast(RealmIntegerRealmProxy.createDetachedCopy((ru.yandex.metrica.model.primitive.RealmInteger) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetInfoDao.class)) {
            return clazz.cast(WidgetInfoDaoRealmProxy.createDetachedCopy((ru.yandex.metrica.model.widget.WidgetInfoDao) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalInfo.class)) {
            return clazz.cast(GoalInfoRealmProxy.createDetachedCopy((ru.yandex.metrica.model.goal.GoalInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.DimensionInfoDao.class)) {
            return clazz.cast(DimensionInfoDaoRealmProxy.createDetachedCopy((ru.yandex.metrica.model.meta.DimensionInfoDao) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmString.class)) {
            return clazz.cast(RealmStringRealmProxy.createDetachedCopy((ru.yandex.metrica.model.primitive.RealmString) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalDao.class)) {
            return clazz.cast(GoalDaoRealmProxy.createDetachedCopy((ru.yandex.metrica.model.goal.GoalDao) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.ItemDaoOld.class)) {
            return clazz.cast(ItemDaoOldRealmProxy.createDetachedCopy((ru.yandex.metrica.model.meta.ItemDaoOld) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.DimensionInfoDaoOld.class)) {
            return clazz.cast(DimensionInfoDaoOldRealmProxy.createDetachedCopy((ru.yandex.metrica.model.meta.DimensionInfoDaoOld) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportItemDaoOld.class)) {
            return clazz.cast(ReportItemDaoOldRealmProxy.createDetachedCopy((ru.yandex.metrica.model.report.ReportItemDaoOld) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.segment.SegmentDaoOld.class)) {
            return clazz.cast(SegmentDaoOldRealmProxy.createDetachedCopy((ru.yandex.metrica.model.segment.SegmentDaoOld) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardDao.class)) {
            return clazz.cast(DashboardDaoRealmProxy.createDetachedCopy((ru.yandex.metrica.model.dashboard.DashboardDao) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardWidgetDao.class)) {
            return clazz.cast(DashboardWidgetDaoRealmProxy.createDetachedCopy((ru.yandex.metrica.model.dashboard.DashboardWidgetDao) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalListWrapperDao.class)) {
            return clazz.cast(GoalListWrapperDaoRealmProxy.createDetachedCopy((ru.yandex.metrica.model.goal.GoalListWrapperDao) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.counter.CounterDaoOld.class)) {
            return clazz.cast(CounterDaoOldRealmProxy.createDetachedCopy((ru.yandex.metrica.model.counter.CounterDaoOld) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmDouble.class)) {
            return clazz.cast(RealmDoubleRealmProxy.createDetachedCopy((ru.yandex.metrica.model.primitive.RealmDouble) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.config.InternalSettingsDao.class)) {
            return clazz.cast(InternalSettingsDaoRealmProxy.createDetachedCopy((ru.yandex.metrica.model.config.InternalSettingsDao) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetaDaoOld.class)) {
            return clazz.cast(MetaDaoOldRealmProxy.createDetachedCopy((ru.yandex.metrica.model.meta.MetaDaoOld) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardWidgetDaoOld.class)) {
            return clazz.cast(DashboardWidgetDaoOldRealmProxy.createDetachedCopy((ru.yandex.metrica.model.dashboard.DashboardWidgetDaoOld) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.PresetInfoDao.class)) {
            return clazz.cast(PresetInfoDaoRealmProxy.createDetachedCopy((ru.yandex.metrica.model.meta.PresetInfoDao) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetInfoDaoOld.class)) {
            return clazz.cast(WidgetInfoDaoOldRealmProxy.createDetachedCopy((ru.yandex.metrica.model.widget.WidgetInfoDaoOld) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetricInfoDao.class)) {
            return clazz.cast(MetricInfoDaoRealmProxy.createDetachedCopy((ru.yandex.metrica.model.meta.MetricInfoDao) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetDataDao.class)) {
            return clazz.cast(WidgetDataDaoRealmProxy.createDetachedCopy((ru.yandex.metrica.model.widget.WidgetDataDao) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.ItemDao.class)) {
            return clazz.cast(ItemDaoRealmProxy.createDetachedCopy((ru.yandex.metrica.model.meta.ItemDao) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.yandex.metrica.model.config.MetricsConfigDao.class)) {
            return clazz.cast(MetricsConfigDaoRealmProxy.createDetachedCopy((ru.yandex.metrica.model.config.MetricsConfigDao) realmObject, 0, maxDepth, cache));
        } else {
            // Thrown when the superclass is not a registered model class. For an object that is
            // not a proxy, the superclass is whatever its class extends, so such input ends here
            // rather than at any model branch.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates or updates one object of the requested class from an already parsed JSONObject by
     * delegating to that class's proxy. Any JSONException from the proxy propagates unchanged. The
     * cast warning suppression applies to the clazz.cast calls that type each proxy result as E.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Runs before the chain, so whatever checkClass rejects is refused before any class
        // comparison, proxy call or use of the JSON object.
        checkClass(clazz);

        if (clazz.equals(ru.yandex.metrica.model.counter.CounterDao.class)) {
            // json and update go to the proxy untouched. This mediator never reads the JSON
            // itself, so which keys are needed, and how update treats existing data, is decided
            // entirely inside CounterDaoRealmProxy.
            return clazz.cast(CounterDaoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportItemDao.class)) {
            return clazz.cast(ReportItemDaoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardSettingsDao.class)) {
            return clazz.cast(DashboardSettingsDaoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalDaoOld.class)) {
            return clazz.cast(GoalDaoOldRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.quantila.QuantileDao.class)) {
            return clazz.cast(QuantileDaoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetDataDaoOld.class)) {
            return clazz.cast(WidgetDataDaoOldRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardSettingsDaoOld.class)) {
            return clazz.cast(DashboardSettingsDaoOldRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportsTreeDaoOld.class)) {
            return clazz.cast(ReportsTreeDaoOldRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.goal.ConditionDaoOld.class)) {
            return clazz.cast(ConditionDaoOldRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetaDao.class)) {
            return clazz.cast(MetaDaoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.widget.YValueDaoOld.class)) {
            return clazz.cast(YValueDaoOldRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.TableInfoDaoOld.class)) {
            return clazz.cast(TableInfoDaoOldRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.config.MetricsConfigDaoOld.class)) {
            return clazz.cast(MetricsConfigDaoOldRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.segment.SegmentDao.class)) {
            return clazz.cast(SegmentDaoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetricInfoDaoOld.class)) {
            return clazz.cast(MetricInfoDaoOldRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.widget.DateRangeDaoOld.class)) {
            return clazz.cast(DateRangeDaoOldRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.TableInfoDao.class)) {
            return clazz.cast(TableInfoDaoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.PresetInfoDaoOld.class)) {
            return clazz.cast(PresetInfoDaoOldRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportsDao.class)) {
            // ReportsDao sits nineteenth, so importing one from JSON performs nineteen equals
            // checks before the proxy is reached. For a single object that cost is small compared
            // with the JSON work the proxy itself does.
            return clazz.cast(ReportsDaoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalListWrapperDaoOld.class)) {
            return clazz.cast(GoalListWrapperDaoOldRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmDoubleArray.class)) {
            return clazz.cast(RealmDoubleArrayRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmInteger.class)) {
            return clazz.cast(RealmIntegerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetInfoDao.class)) {
            return clazz.cast(WidgetInfoDaoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalInfo.class)) {
            return clazz.cast(GoalInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.DimensionInfoDao.class)) {
            return clazz.cast(DimensionInfoDaoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmString.class)) {
            return clazz.cast(RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalDao.class)) {
            return clazz.cast(GoalDaoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.ItemDaoOld.class)) {
            return clazz.cast(ItemDaoOldRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.DimensionInfoDaoOld.class)) {
            return clazz.cast(DimensionInfoDaoOldRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportItemDaoOld.class)) {
            return clazz.cast(ReportItemDaoOldRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.segment.SegmentDaoOld.class)) {
            return clazz.cast(SegmentDaoOldRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardDao.class)) {
            return clazz.cast(DashboardDaoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardWidgetDao.class)) {
            return clazz.cast(DashboardWidgetDaoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalListWrapperDao.class)) {
            return clazz.cast(GoalListWrapperDaoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.counter.CounterDaoOld.class)) {
            return clazz.cast(CounterDaoOldRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmDouble.class)) {
            return clazz.cast(RealmDoubleRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.config.InternalSettingsDao.class)) {
            return clazz.cast(InternalSettingsDaoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetaDaoOld.class)) {
            return clazz.cast(MetaDaoOldRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardWidgetDaoOld.class)) {
            return clazz.cast(DashboardWidgetDaoOldRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.PresetInfoDao.class)) {
            return clazz.cast(PresetInfoDaoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetInfoDaoOld.class)) {
            return clazz.cast(WidgetInfoDaoOldRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetricInfoDao.class)) {
            return clazz.cast(MetricInfoDaoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetDataDao.class)) {
            return clazz.cast(WidgetDataDaoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.ItemDao.class)) {
            return clazz.cast(ItemDaoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.yandex.metrica.model.config.MetricsConfigDao.class)) {
            return clazz.cast(MetricsConfigDaoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // A class that passes checkClass but has no branch here, such as a model added to
            // MODEL_CLASSES without a matching branch, ends in this exception. The mediator has
            // read no JSON at that point.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Lets the matching proxy describe its model into realmSchema and returns that proxy's
     * RealmObjectSchema. The mediator adds nothing of its own, so the schema for each class is
     * whatever its proxy defines.
     */
    @Override
    public RealmObjectSchema createRealmObjectSchema(Class<? extends RealmModel> clazz, RealmSchema realmSchema) {
        // Checked before dispatch, as in the other Class-taking methods. A rejected class never
        // reaches a proxy that could change realmSchema.
        checkClass(clazz);

        if (clazz.equals(ru.yandex.metrica.model.counter.CounterDao.class)) {
            // Only realmSchema is forwarded. The class itself is not passed on, because each proxy
            // serves exactly one model class and already knows which one it is.
            return CounterDaoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportItemDao.class)) {
            return ReportItemDaoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardSettingsDao.class)) {
            return DashboardSettingsDaoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalDaoOld.class)) {
            return GoalDaoOldRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.quantila.QuantileDao.class)) {
            return QuantileDaoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetDataDaoOld.class)) {
            return WidgetDataDaoOldRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardSettingsDaoOld.class)) {
            return DashboardSettingsDaoOldRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportsTreeDaoOld.class)) {
            return ReportsTreeDaoOldRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.goal.ConditionDaoOld.class)) {
            return ConditionDaoOldRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetaDao.class)) {
            return MetaDaoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.widget.YValueDaoOld.class)) {
            return YValueDaoOldRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.TableInfoDaoOld.class)) {
            return TableInfoDaoOldRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.config.MetricsConfigDaoOld.class)) {
            return MetricsConfigDaoOldRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.segment.SegmentDao.class)) {
            return SegmentDaoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetricInfoDaoOld.class)) {
            return MetricInfoDaoOldRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.widget.DateRangeDaoOld.class)) {
            return DateRangeDaoOldRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.TableInfoDao.class)) {
            return TableInfoDaoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.PresetInfoDaoOld.class)) {
            return PresetInfoDaoOldRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportsDao.class)) {
            return ReportsDaoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalListWrapperDaoOld.class)) {
            return GoalListWrapperDaoOldRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmDoubleArray.class)) {
            return RealmDoubleArrayRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmInteger.class)) {
            return RealmIntegerRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetInfoDao.class)) {
            return WidgetInfoDaoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalInfo.class)) {
            // GoalInfo is twenty-fourth in every chain, so its schema is produced after
            // twenty-three failed comparisons. The same position holds in every method, because
            // all chains list the classes in the same order as the registration block.
            return GoalInfoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.DimensionInfoDao.class)) {
            return DimensionInfoDaoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmString.class)) {
            return RealmStringRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalDao.class)) {
            return GoalDaoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.ItemDaoOld.class)) {
            return ItemDaoOldRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.DimensionInfoDaoOld.class)) {
            return DimensionInfoDaoOldRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportItemDaoOld.class)) {
            return ReportItemDaoOldRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.segment.SegmentDaoOld.class)) {
            return SegmentDaoOldRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardDao.class)) {
            return DashboardDaoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardWidgetDao.class)) {
            return DashboardWidgetDaoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalListWrapperDao.class)) {
            return GoalListWrapperDaoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.counter.CounterDaoOld.class)) {
            return CounterDaoOldRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmDouble.class)) {
            return RealmDoubleRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.config.InternalSettingsDao.class)) {
            return InternalSettingsDaoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetaDaoOld.class)) {
            return MetaDaoOldRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardWidgetDaoOld.class)) {
            return DashboardWidgetDaoOldRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.PresetInfoDao.class)) {
            return PresetInfoDaoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetInfoDaoOld.class)) {
            return WidgetInfoDaoOldRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetricInfoDao.class)) {
            return MetricInfoDaoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetDataDao.class)) {
            return WidgetDataDaoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.ItemDao.class)) {
            return ItemDaoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ru.yandex.metrica.model.config.MetricsConfigDao.class)) {
            return MetricsConfigDaoRealmProxy.createRealmObjectSchema(realmSchema);
        } else {
            // Same fall-through as every chain: the exception is created from clazz and thrown,
            // never returned. This branch therefore never yields a schema, null or otherwise.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Obtains the Table for clazz by calling the matching proxy's initTable with sharedRealm, and
     * returns that Table as is. The mediator only chooses the proxy; how the table is found or set
     * up is the proxy's business.
     */
    @Override
    public Table createTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm) {
        // Checked before the chain, so a rejected class never reaches a proxy that would act on
        // sharedRealm.
        checkClass(clazz);

        if (clazz.equals(ru.yandex.metrica.model.counter.CounterDao.class)) {
            // The proxy method is named initTable, not createTable. A search for createTable on
            // the proxy side will not find the code this delegates to.
            return CounterDaoRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportItemDao.class)) {
            return ReportItemDaoRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardSettingsDao.class)) {
            return DashboardSettingsDaoRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalDaoOld.class)) {
            return GoalDaoOldRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.quantila.QuantileDao.class)) {
            return QuantileDaoRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetDataDaoOld.class)) {
            return WidgetDataDaoOldRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardSettingsDaoOld.class)) {
            return DashboardSettingsDaoOldRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportsTreeDaoOld.class)) {
            return ReportsTreeDaoOldRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.goal.ConditionDaoOld.class)) {
            return ConditionDaoOldRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetaDao.class)) {
            return MetaDaoRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.widget.YValueDaoOld.class)) {
            return YValueDaoOldRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.TableInfoDaoOld.class)) {
            return TableInfoDaoOldRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.config.MetricsConfigDaoOld.class)) {
            return MetricsConfigDaoOldRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.segment.SegmentDao.class)) {
            return SegmentDaoRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetricInfoDaoOld.class)) {
            return MetricInfoDaoOldRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.widget.DateRangeDaoOld.class)) {
            return DateRangeDaoOldRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.TableInfoDao.class)) {
            return TableInfoDaoRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.PresetInfoDaoOld.class)) {
            return PresetInfoDaoOldRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportsDao.class)) {
            return ReportsDaoRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalListWrapperDaoOld.class)) {
            return GoalListWrapperDaoOldRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmDoubleArray.class)) {
            return RealmDoubleArrayRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmInteger.class)) {
            return RealmIntegerRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetInfoDao.class)) {
            return WidgetInfoDaoRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalInfo.class)) {
            return GoalInfoRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.DimensionInfoDao.class)) {
            return DimensionInfoDaoRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmString.class)) {
            return RealmStringRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalDao.class)) {
            return GoalDaoRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.ItemDaoOld.class)) {
            return ItemDaoOldRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.DimensionInfoDaoOld.class)) {
            return DimensionInfoDaoOldRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportItemDaoOld.class)) {
            return ReportItemDaoOldRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.segment.SegmentDaoOld.class)) {
            return SegmentDaoOldRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardDao.class)) {
            return DashboardDaoRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardWidgetDao.class)) {
            return DashboardWidgetDaoRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalListWrapperDao.class)) {
            return GoalListWrapperDaoRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.counter.CounterDaoOld.class)) {
            return CounterDaoOldRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmDouble.class)) {
            // RealmDouble is thirty-sixth. Table setup for it runs after thirty-five failed equals
            // calls, and the chain stops at the first match, so no later branch is evaluated.
            return RealmDoubleRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.config.InternalSettingsDao.class)) {
            return InternalSettingsDaoRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetaDaoOld.class)) {
            return MetaDaoOldRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardWidgetDaoOld.class)) {
            return DashboardWidgetDaoOldRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.PresetInfoDao.class)) {
            return PresetInfoDaoRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetInfoDaoOld.class)) {
            return WidgetInfoDaoOldRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetricInfoDao.class)) {
            return MetricInfoDaoRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetDataDao.class)) {
            return WidgetDataDaoRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.ItemDao.class)) {
            return ItemDaoRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ru.yandex.metrica.model.config.MetricsConfigDao.class)) {
            return MetricsConfigDaoRealmProxy.initTable(sharedRealm);
        } else {
            // A class with no branch fails here, before sharedRealm has been passed to any proxy
            // by this method.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object of clazz from a streaming JsonReader through the matching proxy.
     * IOException from the reader or the proxy propagates to the caller. Unlike the JSONObject
     * variant there is no update flag here, so only the proxy's createUsingJsonStream behaviour
     * applies.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // The class check and the branch search both run before the proxy call. An unknown class
        // therefore fails without this method consuming any token from reader, leaving the stream
        // where the caller left it.
        checkClass(clazz);

        if (clazz.equals(ru.yandex.metrica.model.counter.CounterDao.class)) {
            // reader is handed over directly, so how far the stream advances is decided by the
            // proxy. After a successful return the reader is positioned wherever that proxy
            // stopped reading.
            return clazz.cast(CounterDaoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportItemDao.class)) {
            return clazz.cast(ReportItemDaoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardSettingsDao.class)) {
            return clazz.cast(DashboardSettingsDaoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalDaoOld.class)) {
            return clazz.cast(GoalDaoOldRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.quantila.QuantileDao.class)) {
            return clazz.cast(QuantileDaoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetDataDaoOld.class)) {
            return clazz.cast(WidgetDataDaoOldRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardSettingsDaoOld.class)) {
            return clazz.cast(DashboardSettingsDaoOldRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportsTreeDaoOld.class)) {
            return clazz.cast(ReportsTreeDaoOldRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.goal.ConditionDaoOld.class)) {
            return clazz.cast(ConditionDaoOldRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetaDao.class)) {
            return clazz.cast(MetaDaoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.widget.YValueDaoOld.class)) {
            return clazz.cast(YValueDaoOldRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.TableInfoDaoOld.class)) {
            return clazz.cast(TableInfoDaoOldRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.config.MetricsConfigDaoOld.class)) {
            return clazz.cast(MetricsConfigDaoOldRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.segment.SegmentDao.class)) {
            return clazz.cast(SegmentDaoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetricInfoDaoOld.class)) {
            return clazz.cast(MetricInfoDaoOldRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.widget.DateRangeDaoOld.class)) {
            return clazz.cast(DateRangeDaoOldRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.TableInfoDao.class)) {
            return clazz.cast(TableInfoDaoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.PresetInfoDaoOld.class)) {
            return clazz.cast(PresetInfoDaoOldRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportsDao.class)) {
            return clazz.cast(ReportsDaoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalListWrapperDaoOld.class)) {
            return clazz.cast(GoalListWrapperDaoOldRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmDoubleArray.class)) {
            return clazz.cast(RealmDoubleArrayRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmInteger.class)) {
            return clazz.cast(RealmIntegerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetInfoDao.class)) {
            return clazz.cast(WidgetInfoDaoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalInfo.class)) {
            return clazz.cast(GoalInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.DimensionInfoDao.class)) {
            return clazz.cast(DimensionInfoDaoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmString.class)) {
            return clazz.cast(RealmStringRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalDao.class)) {
            return clazz.cast(GoalDaoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.ItemDaoOld.class)) {
            return clazz.cast(ItemDaoOldRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.DimensionInfoDaoOld.class)) {
            return clazz.cast(DimensionInfoDaoOldRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportItemDaoOld.class)) {
            return clazz.cast(ReportItemDaoOldRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.segment.SegmentDaoOld.class)) {
            return clazz.cast(SegmentDaoOldRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardDao.class)) {
            return clazz.cast(DashboardDaoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardWidgetDao.class)) {
            return clazz.cast(DashboardWidgetDaoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalListWrapperDao.class)) {
            return clazz.cast(GoalListWrapperDaoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.counter.CounterDaoOld.class)) {
            return clazz.cast(CounterDaoOldRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmDouble.class)) {
            return clazz.cast(RealmDoubleRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.config.InternalSettingsDao.class)) {
            return clazz.cast(InternalSettingsDaoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetaDaoOld.class)) {
            return clazz.cast(MetaDaoOldRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardWidgetDaoOld.class)) {
            return clazz.cast(DashboardWidgetDaoOldRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.PresetInfoDao.class)) {
            return clazz.cast(PresetInfoDaoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetInfoDaoOld.class)) {
            return clazz.cast(WidgetInfoDaoOldRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetricInfoDao.class)) {
            return clazz.cast(MetricInfoDaoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetDataDao.class)) {
            return clazz.cast(WidgetDataDaoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.meta.ItemDao.class)) {
            return clazz.cast(ItemDaoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.yandex.metrica.model.config.MetricsConfigDao.class)) {
            return clazz.cast(MetricsConfigDaoRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // Thrown before reader is touched. A caller that catches it can still use the stream
            // from its original position.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the field-name list that the matching proxy reports for clazz, without copying it
     * here. Whether the returned list can be modified is therefore decided by the proxy, not by
     * this mediator.
     */
    @Override
    public List<String> getFieldNames(Class<? extends RealmModel> clazz) {
        // Called first, so a class checkClass rejects never reaches any getFieldNames call.
        checkClass(clazz);

        if (clazz.equals(ru.yandex.metrica.model.counter.CounterDao.class)) {
            // The proxy method takes no arguments: each proxy answers for the one model class
            // whose branch led to it.
            return CounterDaoRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportItemDao.class)) {
            return ReportItemDaoRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardSettingsDao.class)) {
            return DashboardSettingsDaoRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalDaoOld.class)) {
            return GoalDaoOldRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.quantila.QuantileDao.class)) {
            return QuantileDaoRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetDataDaoOld.class)) {
            return WidgetDataDaoOldRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardSettingsDaoOld.class)) {
            return DashboardSettingsDaoOldRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportsTreeDaoOld.class)) {
            return ReportsTreeDaoOldRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.goal.ConditionDaoOld.class)) {
            return ConditionDaoOldRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetaDao.class)) {
            return MetaDaoRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.widget.YValueDaoOld.class)) {
            return YValueDaoOldRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.meta.TableInfoDaoOld.class)) {
            return TableInfoDaoOldRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.config.MetricsConfigDaoOld.class)) {
            return MetricsConfigDaoOldRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.segment.SegmentDao.class)) {
            return SegmentDaoRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetricInfoDaoOld.class)) {
            return MetricInfoDaoOldRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.widget.DateRangeDaoOld.class)) {
            return DateRangeDaoOldRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.meta.TableInfoDao.class)) {
            return TableInfoDaoRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.meta.PresetInfoDaoOld.class)) {
            return PresetInfoDaoOldRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportsDao.class)) {
            // ReportsDao is the nineteenth test in this chain as in all others. Its field list
            // costs nineteen Class comparisons, and after that no further branch is evaluated.
            return ReportsDaoRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalListWrapperDaoOld.class)) {
            return GoalListWrapperDaoOldRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmDoubleArray.class)) {
            return RealmDoubleArrayRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmInteger.class)) {
            return RealmIntegerRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetInfoDao.class)) {
            return WidgetInfoDaoRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalInfo.class)) {
            return GoalInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.meta.DimensionInfoDao.class)) {
            return DimensionInfoDaoRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmString.class)) {
            return RealmStringRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalDao.class)) {
            return GoalDaoRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.meta.ItemDaoOld.class)) {
            return ItemDaoOldRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.meta.DimensionInfoDaoOld.class)) {
            return DimensionInfoDaoOldRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportItemDaoOld.class)) {
            return ReportItemDaoOldRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.segment.SegmentDaoOld.class)) {
            return SegmentDaoOldRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardDao.class)) {
            return DashboardDaoRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardWidgetDao.class)) {
            return DashboardWidgetDaoRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalListWrapperDao.class)) {
            return GoalListWrapperDaoRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.counter.CounterDaoOld.class)) {
            return CounterDaoOldRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmDouble.class)) {
            return RealmDoubleRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.config.InternalSettingsDao.class)) {
            return InternalSettingsDaoRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetaDaoOld.class)) {
            return MetaDaoOldRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardWidgetDaoOld.class)) {
            return DashboardWidgetDaoOldRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.meta.PresetInfoDao.class)) {
            return PresetInfoDaoRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetInfoDaoOld.class)) {
            return WidgetInfoDaoOldRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetricInfoDao.class)) {
            return MetricInfoDaoRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetDataDao.class)) {
            return WidgetDataDaoRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.meta.ItemDao.class)) {
            return ItemDaoRealmProxy.getFieldNames();
        } else if (clazz.equals(ru.yandex.metrica.model.config.MetricsConfigDao.class)) {
            return MetricsConfigDaoRealmProxy.getFieldNames();
        } else {
            // A registered class missing from this chain would fail here even though
            // getModelClasses lists it. Adding a model therefore means adding a branch to this
            // method as well.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Unlike the other methods, this one does no dispatch. It only exposes the registration set
     * built in the static block.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Every call returns the same unmodifiable instance. No set is allocated per call, and
        // callers comparing results from two calls see the same object.
        return MODEL_CLASSES;
    }

    /**
     * Returns the table name the matching proxy defines for clazz. The mediator has no naming rule
     * of its own, so two model classes get distinct table names only if their proxies give them
     * distinct names.
     */
    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        // Checked before the chain, so a class checkClass rejects yields no table name.
        checkClass(clazz);

        if (clazz.equals(ru.yandex.metrica.model.counter.CounterDao.class)) {
            // getTableName on the proxy takes no arguments, because the name belongs to the
            // proxy's single model class.
            return CounterDaoRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportItemDao.class)) {
            return ReportItemDaoRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardSettingsDao.class)) {
            return DashboardSettingsDaoRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalDaoOld.class)) {
            return GoalDaoOldRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.quantila.QuantileDao.class)) {
            return QuantileDaoRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetDataDaoOld.class)) {
            return WidgetDataDaoOldRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardSettingsDaoOld.class)) {
            return DashboardSettingsDaoOldRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportsTreeDaoOld.class)) {
            return ReportsTreeDaoOldRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.goal.ConditionDaoOld.class)) {
            return ConditionDaoOldRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetaDao.class)) {
            return MetaDaoRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.widget.YValueDaoOld.class)) {
            return YValueDaoOldRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.meta.TableInfoDaoOld.class)) {
            return TableInfoDaoOldRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.config.MetricsConfigDaoOld.class)) {
            return MetricsConfigDaoOldRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.segment.SegmentDao.class)) {
            return SegmentDaoRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetricInfoDaoOld.class)) {
            return MetricInfoDaoOldRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.widget.DateRangeDaoOld.class)) {
            return DateRangeDaoOldRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.meta.TableInfoDao.class)) {
            return TableInfoDaoRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.meta.PresetInfoDaoOld.class)) {
            return PresetInfoDaoOldRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportsDao.class)) {
            return ReportsDaoRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalListWrapperDaoOld.class)) {
            return GoalListWrapperDaoOldRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmDoubleArray.class)) {
            return RealmDoubleArrayRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmInteger.class)) {
            return RealmIntegerRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetInfoDao.class)) {
            return WidgetInfoDaoRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalInfo.class)) {
            return GoalInfoRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.meta.DimensionInfoDao.class)) {
            return DimensionInfoDaoRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmString.class)) {
            return RealmStringRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalDao.class)) {
            return GoalDaoRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.meta.ItemDaoOld.class)) {
            return ItemDaoOldRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.meta.DimensionInfoDaoOld.class)) {
            return DimensionInfoDaoOldRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportItemDaoOld.class)) {
            return ReportItemDaoOldRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.segment.SegmentDaoOld.class)) {
            return SegmentDaoOldRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardDao.class)) {
            return DashboardDaoRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardWidgetDao.class)) {
            return DashboardWidgetDaoRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalListWrapperDao.class)) {
            return GoalListWrapperDaoRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.counter.CounterDaoOld.class)) {
            return CounterDaoOldRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmDouble.class)) {
            return RealmDoubleRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.config.InternalSettingsDao.class)) {
            return InternalSettingsDaoRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetaDaoOld.class)) {
            return MetaDaoOldRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardWidgetDaoOld.class)) {
            return DashboardWidgetDaoOldRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.meta.PresetInfoDao.class)) {
            return PresetInfoDaoRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetInfoDaoOld.class)) {
            return WidgetInfoDaoOldRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetricInfoDao.class)) {
            return MetricInfoDaoRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetDataDao.class)) {
            return WidgetDataDaoRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.meta.ItemDao.class)) {
            return ItemDaoRealmProxy.getTableName();
        } else if (clazz.equals(ru.yandex.metrica.model.config.MetricsConfigDao.class)) {
            return MetricsConfigDaoRealmProxy.getTableName();
        } else {
            // A class with no branch fails here rather than getting a guessed or empty name.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts one object through its model's proxy and hands the cache on. The map values are
     * Long, and this method reads none of them: the proxy is the only code here that fills or
     * consults the map.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // Same class resolution as copyOrUpdate: a proxy instance maps to its superclass, anything
        // else to its own class. There is no checkClass call, so a null object makes instanceof
        // false and then throws NullPointerException from getClass before any branch runs.
        Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(ru.yandex.metrica.model.counter.CounterDao.class)) {
            // The object is cast to CounterDao only after the exact class matched, so the cast
            // cannot fail. The cache is passed by reference, so entries the proxy adds are visible
            // to the caller afterwards.
            CounterDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.counter.CounterDao) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportItemDao.class)) {
            ReportItemDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.report.ReportItemDao) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardSettingsDao.class)) {
            DashboardSettingsDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.dashboard.DashboardSettingsDao) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalDaoOld.class)) {
            GoalDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.goal.GoalDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.quantila.QuantileDao.class)) {
            QuantileDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.quantila.QuantileDao) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetDataDaoOld.class)) {
            WidgetDataDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.widget.WidgetDataDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardSettingsDaoOld.class)) {
            DashboardSettingsDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.dashboard.DashboardSettingsDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportsTreeDaoOld.class)) {
            ReportsTreeDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.report.ReportsTreeDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.goal.ConditionDaoOld.class)) {
            ConditionDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.goal.ConditionDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetaDao.class)) {
            MetaDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.meta.MetaDao) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.widget.YValueDaoOld.class)) {
            YValueDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.widget.YValueDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.TableInfoDaoOld.class)) {
            TableInfoDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.meta.TableInfoDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.config.MetricsConfigDaoOld.class)) {
            MetricsConfigDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.config.MetricsConfigDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.segment.SegmentDao.class)) {
            SegmentDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.segment.SegmentDao) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetricInfoDaoOld.class)) {
            MetricInfoDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.meta.MetricInfoDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.widget.DateRangeDaoOld.class)) {
            DateRangeDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.widget.DateRangeDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.TableInfoDao.class)) {
            TableInfoDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.meta.TableInfoDao) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.PresetInfoDaoOld.class)) {
            PresetInfoDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.meta.PresetInfoDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportsDao.class)) {
            ReportsDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.report.ReportsDao) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalListWrapperDaoOld.class)) {
            GoalListWrapperDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.goal.GoalListWrapperDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmDoubleArray.class)) {
            RealmDoubleArrayRealmProxy.insert(realm, (ru.yandex.metrica.model.primitive.RealmDoubleArray) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmInteger.class)) {
            // RealmInteger objects are inserted after twenty-one failed comparisons. This method
            // runs its chain once for every object it is given, so callers inserting many objects
            // one at a time repeat that search each time.
            RealmIntegerRealmProxy.insert(realm, (ru.yandex.metrica.model.primitive.RealmInteger) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetInfoDao.class)) {
            WidgetInfoDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.widget.WidgetInfoDao) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalInfo.class)) {
            GoalInfoRealmProxy.insert(realm, (ru.yandex.metrica.model.goal.GoalInfo) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.DimensionInfoDao.class)) {
            DimensionInfoDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.meta.DimensionInfoDao) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmString.class)) {
            RealmStringRealmProxy.insert(realm, (ru.yandex.metrica.model.primitive.RealmString) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalDao.class)) {
            GoalDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.goal.GoalDao) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.ItemDaoOld.class)) {
            ItemDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.meta.ItemDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.DimensionInfoDaoOld.class)) {
            DimensionInfoDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.meta.DimensionInfoDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportItemDaoOld.class)) {
            ReportItemDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.report.ReportItemDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.segment.SegmentDaoOld.class)) {
            SegmentDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.segment.SegmentDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardDao.class)) {
            DashboardDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.dashboard.DashboardDao) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardWidgetDao.class)) {
            DashboardWidgetDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.dashboard.DashboardWidgetDao) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalListWrapperDao.class)) {
            GoalListWrapperDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.goal.GoalListWrapperDao) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.counter.CounterDaoOld.class)) {
            CounterDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.counter.CounterDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmDouble.class)) {
            RealmDoubleRealmProxy.insert(realm, (ru.yandex.metrica.model.primitive.RealmDouble) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.config.InternalSettingsDao.class)) {
            InternalSettingsDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.config.InternalSettingsDao) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetaDaoOld.class)) {
            MetaDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.meta.MetaDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardWidgetDaoOld.class)) {
            DashboardWidgetDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.dashboard.DashboardWidgetDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.PresetInfoDao.class)) {
            PresetInfoDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.meta.PresetInfoDao) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetInfoDaoOld.class)) {
            WidgetInfoDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.widget.WidgetInfoDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetricInfoDao.class)) {
            MetricInfoDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.meta.MetricInfoDao) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetDataDao.class)) {
            WidgetDataDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.widget.WidgetDataDao) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.ItemDao.class)) {
            ItemDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.meta.ItemDao) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.config.MetricsConfigDao.class)) {
            MetricsConfigDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.config.MetricsConfigDao) object, cache);
        } else {
            // Reached for any resolved class outside the registered set. This method has called no
            // proxy by then, so nothing has been inserted by it and the cache is unchanged.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Same routing as the single-object insert, but it delegates to each proxy's insertOrUpdate.
     * Whether an existing row is overwritten is decided by that proxy, not here.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // A proxy instance resolves to its model class through getSuperclass and any other object
        // to its own runtime class. A null object throws NullPointerException from getClass before
        // dispatch.
        Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(ru.yandex.metrica.model.counter.CounterDao.class)) {
            // object and cache pass through unchanged. The caller's map ends up holding whatever
            // the proxy stored during this call.
            CounterDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.counter.CounterDao) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportItemDao.class)) {
            ReportItemDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.report.ReportItemDao) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardSettingsDao.class)) {
            DashboardSettingsDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.dashboard.DashboardSettingsDao) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalDaoOld.class)) {
            GoalDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.goal.GoalDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.quantila.QuantileDao.class)) {
            QuantileDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.quantila.QuantileDao) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetDataDaoOld.class)) {
            WidgetDataDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.widget.WidgetDataDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardSettingsDaoOld.class)) {
            DashboardSettingsDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.dashboard.DashboardSettingsDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportsTreeDaoOld.class)) {
            ReportsTreeDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.report.ReportsTreeDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.goal.ConditionDaoOld.class)) {
            ConditionDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.goal.ConditionDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetaDao.class)) {
            MetaDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.meta.MetaDao) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.widget.YValueDaoOld.class)) {
            YValueDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.widget.YValueDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.TableInfoDaoOld.class)) {
            TableInfoDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.meta.TableInfoDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.config.MetricsConfigDaoOld.class)) {
            MetricsConfigDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.config.MetricsConfigDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.segment.SegmentDao.class)) {
            SegmentDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.segment.SegmentDao) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetricInfoDaoOld.class)) {
            MetricInfoDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.meta.MetricInfoDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.widget.DateRangeDaoOld.class)) {
            DateRangeDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.widget.DateRangeDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.TableInfoDao.class)) {
            TableInfoDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.meta.TableInfoDao) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.PresetInfoDaoOld.class)) {
            PresetInfoDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.meta.PresetInfoDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportsDao.class)) {
            ReportsDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.report.ReportsDao) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalListWrapperDaoOld.class)) {
            GoalListWrapperDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.goal.GoalListWrapperDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmDoubleArray.class)) {
            RealmDoubleArrayRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.primitive.RealmDoubleArray) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmInteger.class)) {
            RealmIntegerRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.primitive.RealmInteger) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetInfoDao.class)) {
            WidgetInfoDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.widget.WidgetInfoDao) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalInfo.class)) {
            GoalInfoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.goal.GoalInfo) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.DimensionInfoDao.class)) {
            DimensionInfoDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.meta.DimensionInfoDao) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmString.class)) {
            RealmStringRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.primitive.RealmString) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalDao.class)) {
            GoalDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.goal.GoalDao) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.ItemDaoOld.class)) {
            ItemDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.meta.ItemDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.DimensionInfoDaoOld.class)) {
            DimensionInfoDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.meta.DimensionInfoDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportItemDaoOld.class)) {
            ReportItemDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.report.ReportItemDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.segment.SegmentDaoOld.class)) {
            SegmentDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.segment.SegmentDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardDao.class)) {
            DashboardDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.dashboard.DashboardDao) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardWidgetDao.class)) {
            DashboardWidgetDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.dashboard.DashboardWidgetDao) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalListWrapperDao.class)) {
            GoalListWrapperDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.goal.GoalListWrapperDao) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.counter.CounterDaoOld.class)) {
            CounterDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.counter.CounterDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmDouble.class)) {
            RealmDoubleRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.primitive.RealmDouble) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.config.InternalSettingsDao.class)) {
            InternalSettingsDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.config.InternalSettingsDao) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetaDaoOld.class)) {
            MetaDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.meta.MetaDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardWidgetDaoOld.class)) {
            DashboardWidgetDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.dashboard.DashboardWidgetDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.PresetInfoDao.class)) {
            PresetInfoDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.meta.PresetInfoDao) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetInfoDaoOld.class)) {
            WidgetInfoDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.widget.WidgetInfoDaoOld) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetricInfoDao.class)) {
            MetricInfoDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.meta.MetricInfoDao) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetDataDao.class)) {
            WidgetDataDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.widget.WidgetDataDao) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.ItemDao.class)) {
            ItemDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.meta.ItemDao) object, cache);
        } else if (clazz.equals(ru.yandex.metrica.model.config.MetricsConfigDao.class)) {
            MetricsConfigDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.config.MetricsConfigDao) object, cache);
        } else {
            // No proxy has run when this is thrown. An object of an unregistered class leaves the
            // realm and the cache untouched by this method.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection using one proxy chosen from its first element. The first element
     * goes through the single-object proxy insert, and the rest through the proxy's iterator-based
     * insert, with both calls sharing one cache.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // The iterator is the only cursor over the collection. After the first element is taken
        // from it, the same iterator object is handed to the proxy, so the proxy starts from the
        // second element.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Sized to the collection so the HashMap is unlikely to need resizing while the proxies
        // fill it. One map instance serves both the first-element call and the iterator call, so
        // entries recorded for the first object are visible when the rest are handled.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything: no proxy is chosen, nothing is inserted and no
        // exception is thrown, even though no class could be resolved.
        if (iterator.hasNext()) {
            //  We access the first object to find the correct proxy class.
            object = iterator.next();
            // Only the first element decides the proxy. Later elements are not examined here, so
            // the collection is expected to hold a single model class, and the remaining objects
            // are dealt with only by the proxy that was chosen.
            Class<?> clazz =  (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(ru.yandex.metrica.model.counter.CounterDao.class)) {
                // The first element has already been taken from the iterator, so it is inserted on
                // its own with the single-object proxy method. The iterator variant below must
                // only see the elements after it.
                CounterDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.counter.CounterDao) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.report.ReportItemDao.class)) {
                ReportItemDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.report.ReportItemDao) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardSettingsDao.class)) {
                DashboardSettingsDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.dashboard.DashboardSettingsDao) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalDaoOld.class)) {
                GoalDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.goal.GoalDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.quantila.QuantileDao.class)) {
                QuantileDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.quantila.QuantileDao) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetDataDaoOld.class)) {
                WidgetDataDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.widget.WidgetDataDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardSettingsDaoOld.class)) {
                DashboardSettingsDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.dashboard.DashboardSettingsDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.report.ReportsTreeDaoOld.class)) {
                ReportsTreeDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.report.ReportsTreeDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.goal.ConditionDaoOld.class)) {
                ConditionDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.goal.ConditionDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.meta.MetaDao.class)) {
                MetaDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.meta.MetaDao) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.widget.YValueDaoOld.class)) {
                YValueDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.widget.YValueDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.meta.TableInfoDaoOld.class)) {
                TableInfoDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.meta.TableInfoDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.config.MetricsConfigDaoOld.class)) {
                MetricsConfigDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.config.MetricsConfigDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.segment.SegmentDao.class)) {
                SegmentDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.segment.SegmentDao) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.meta.MetricInfoDaoOld.class)) {
                MetricInfoDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.meta.MetricInfoDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.widget.DateRangeDaoOld.class)) {
                DateRangeDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.widget.DateRangeDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.meta.TableInfoDao.class)) {
                TableInfoDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.meta.TableInfoDao) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.meta.PresetInfoDaoOld.class)) {
                PresetInfoDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.meta.PresetInfoDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.report.ReportsDao.class)) {
                ReportsDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.report.ReportsDao) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalListWrapperDaoOld.class)) {
                GoalListWrapperDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.goal.GoalListWrapperDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmDoubleArray.class)) {
                RealmDoubleArrayRealmProxy.insert(realm, (ru.yandex.metrica.model.primitive.RealmDoubleArray) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmInteger.class)) {
                RealmIntegerRealmProxy.insert(realm, (ru.yandex.metrica.model.primitive.RealmInteger) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetInfoDao.class)) {
                WidgetInfoDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.widget.WidgetInfoDao) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalInfo.class)) {
                GoalInfoRealmProxy.insert(realm, (ru.yandex.metrica.model.goal.GoalInfo) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.meta.DimensionInfoDao.class)) {
                DimensionInfoDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.meta.DimensionInfoDao) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmString.class)) {
                RealmStringRealmProxy.insert(realm, (ru.yandex.metrica.model.primitive.RealmString) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalDao.class)) {
                GoalDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.goal.GoalDao) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.meta.ItemDaoOld.class)) {
                ItemDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.meta.ItemDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.meta.DimensionInfoDaoOld.class)) {
                DimensionInfoDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.meta.DimensionInfoDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.report.ReportItemDaoOld.class)) {
                ReportItemDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.report.ReportItemDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.segment.SegmentDaoOld.class)) {
                SegmentDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.segment.SegmentDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardDao.class)) {
                DashboardDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.dashboard.DashboardDao) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardWidgetDao.class)) {
                DashboardWidgetDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.dashboard.DashboardWidgetDao) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalListWrapperDao.class)) {
                GoalListWrapperDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.goal.GoalListWrapperDao) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.counter.CounterDaoOld.class)) {
                CounterDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.counter.CounterDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmDouble.class)) {
                RealmDoubleRealmProxy.insert(realm, (ru.yandex.metrica.model.primitive.RealmDouble) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.config.InternalSettingsDao.class)) {
                InternalSettingsDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.config.InternalSettingsDao) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.meta.MetaDaoOld.class)) {
                MetaDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.meta.MetaDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardWidgetDaoOld.class)) {
                DashboardWidgetDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.dashboard.DashboardWidgetDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.meta.PresetInfoDao.class)) {
                PresetInfoDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.meta.PresetInfoDao) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetInfoDaoOld.class)) {
                WidgetInfoDaoOldRealmProxy.insert(realm, (ru.yandex.metrica.model.widget.WidgetInfoDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.meta.MetricInfoDao.class)) {
                MetricInfoDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.meta.MetricInfoDao) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetDataDao.class)) {
                WidgetDataDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.widget.WidgetDataDao) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.meta.ItemDao.class)) {
                ItemDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.meta.ItemDao) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.config.MetricsConfigDao.class)) {
                MetricsConfigDaoRealmProxy.insert(realm, (ru.yandex.metrica.model.config.MetricsConfigDao) object, cache);
            } else {
                // An unregistered first element fails here, before anything from the collection
                // has been inserted and before the iterator has advanced past that first element.
                throw getMissingProxyClassException(clazz);
            }

            // A one-element collection stops after the single insert above. Only when more
            // elements remain is the iterator, now positioned at the second element, passed on.
            if (iterator.hasNext()) {
                if (clazz.equals(ru.yandex.metrica.model.counter.CounterDao.class)) {
                    // The proxy receives the iterator and the cache rather than the collection, so
                    // it continues from the second element. For three CounterDao objects, the
                    // first goes through the single-object call above and the other two through
                    // this call.
                    CounterDaoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.report.ReportItemDao.class)) {
                    ReportItemDaoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardSettingsDao.class)) {
                    DashboardSettingsDaoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalDaoOld.class)) {
                    GoalDaoOldRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.quantila.QuantileDao.class)) {
                    QuantileDaoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetDataDaoOld.class)) {
                    WidgetDataDaoOldRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardSettingsDaoOld.class)) {
                    DashboardSettingsDaoOldRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.report.ReportsTreeDaoOld.class)) {
                    ReportsTreeDaoOldRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.goal.ConditionDaoOld.class)) {
                    ConditionDaoOldRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.meta.MetaDao.class)) {
                    MetaDaoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.widget.YValueDaoOld.class)) {
                    YValueDaoOldRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.meta.TableInfoDaoOld.class)) {
                    TableInfoDaoOldRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.config.MetricsConfigDaoOld.class)) {
                    MetricsConfigDaoOldRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.segment.SegmentDao.class)) {
                    SegmentDaoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.meta.MetricInfoDaoOld.class)) {
                    MetricInfoDaoOldRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.widget.DateRangeDaoOld.class)) {
                    DateRangeDaoOldRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.meta.TableInfoDao.class)) {
                    TableInfoDaoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.meta.PresetInfoDaoOld.class)) {
                    PresetInfoDaoOldRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.report.ReportsDao.class)) {
                    ReportsDaoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalListWrapperDaoOld.class)) {
                    GoalListWrapperDaoOldRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmDoubleArray.class)) {
                    RealmDoubleArrayRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmInteger.class)) {
                    RealmIntegerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetInfoDao.class)) {
                    WidgetInfoDaoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalInfo.class)) {
                    GoalInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.meta.DimensionInfoDao.class)) {
                    DimensionInfoDaoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmString.class)) {
                    RealmStringRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalDao.class)) {
                    GoalDaoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.meta.ItemDaoOld.class)) {
                    ItemDaoOldRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.meta.DimensionInfoDaoOld.class)) {
                    DimensionInfoDaoOldRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.report.ReportItemDaoOld.class)) {
                    ReportItemDaoOldRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.segment.SegmentDaoOld.class)) {
                    SegmentDaoOldRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardDao.class)) {
                    DashboardDaoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardWidgetDao.class)) {
                    DashboardWidgetDaoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalListWrapperDao.class)) {
                    GoalListWrapperDaoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.counter.CounterDaoOld.class)) {
                    CounterDaoOldRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmDouble.class)) {
                    RealmDoubleRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.config.InternalSettingsDao.class)) {
                    InternalSettingsDaoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.meta.MetaDaoOld.class)) {
                    MetaDaoOldRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardWidgetDaoOld.class)) {
                    DashboardWidgetDaoOldRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.meta.PresetInfoDao.class)) {
                    PresetInfoDaoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetInfoDaoOld.class)) {
                    WidgetInfoDaoOldRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.meta.MetricInfoDao.class)) {
                    MetricInfoDaoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetDataDao.class)) {
                    WidgetDataDaoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.meta.ItemDao.class)) {
                    ItemDaoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.config.MetricsConfigDao.class)) {
                    MetricsConfigDaoRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * The same two-stage scheme as the collection insert, delegating to each proxy's
     * insertOrUpdate instead. The first element is handled by the single-object form, and any
     * further elements by the iterator form of the same proxy.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // The iterator is created once and shared by both stages. That is how the proxy call in
        // the second stage knows which elements remain.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // A fresh cache is made for every call, so entries never carry over between two collection
        // inserts. Within one call, both stages write into this same map.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // With no elements the method returns without choosing a proxy, touching the realm or
        // throwing. An empty collection is therefore accepted even though its model class is
        // unknown.
        if (iterator.hasNext()) {
            //  We access the first object to find the correct proxy class.
            object = iterator.next();
            // The class of the first element alone selects the proxy for the whole collection. A
            // proxy instance resolves to its superclass, and a null first element throws
            // NullPointerException from getClass.
            Class<?> clazz =  (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(ru.yandex.metrica.model.counter.CounterDao.class)) {
                // Handles only the first element, which has already been removed from the
                // iterator. Skipping this call would silently leave that element out, because the
                // iterator stage never sees it again.
                CounterDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.counter.CounterDao) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.report.ReportItemDao.class)) {
                ReportItemDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.report.ReportItemDao) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardSettingsDao.class)) {
                DashboardSettingsDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.dashboard.DashboardSettingsDao) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalDaoOld.class)) {
                GoalDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.goal.GoalDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.quantila.QuantileDao.class)) {
                QuantileDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.quantila.QuantileDao) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetDataDaoOld.class)) {
                WidgetDataDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.widget.WidgetDataDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardSettingsDaoOld.class)) {
                DashboardSettingsDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.dashboard.DashboardSettingsDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.report.ReportsTreeDaoOld.class)) {
                ReportsTreeDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.report.ReportsTreeDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.goal.ConditionDaoOld.class)) {
                ConditionDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.goal.ConditionDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.meta.MetaDao.class)) {
                MetaDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.meta.MetaDao) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.widget.YValueDaoOld.class)) {
                YValueDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.widget.YValueDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.meta.TableInfoDaoOld.class)) {
                TableInfoDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.meta.TableInfoDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.config.MetricsConfigDaoOld.class)) {
                MetricsConfigDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.config.MetricsConfigDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.segment.SegmentDao.class)) {
                SegmentDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.segment.SegmentDao) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.meta.MetricInfoDaoOld.class)) {
                MetricInfoDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.meta.MetricInfoDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.widget.DateRangeDaoOld.class)) {
                DateRangeDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.widget.DateRangeDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.meta.TableInfoDao.class)) {
                TableInfoDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.meta.TableInfoDao) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.meta.PresetInfoDaoOld.class)) {
                PresetInfoDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.meta.PresetInfoDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.report.ReportsDao.class)) {
                ReportsDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.report.ReportsDao) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalListWrapperDaoOld.class)) {
                GoalListWrapperDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.goal.GoalListWrapperDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmDoubleArray.class)) {
                RealmDoubleArrayRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.primitive.RealmDoubleArray) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmInteger.class)) {
                RealmIntegerRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.primitive.RealmInteger) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetInfoDao.class)) {
                WidgetInfoDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.widget.WidgetInfoDao) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalInfo.class)) {
                GoalInfoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.goal.GoalInfo) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.meta.DimensionInfoDao.class)) {
                DimensionInfoDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.meta.DimensionInfoDao) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmString.class)) {
                RealmStringRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.primitive.RealmString) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalDao.class)) {
                GoalDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.goal.GoalDao) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.meta.ItemDaoOld.class)) {
                ItemDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.meta.ItemDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.meta.DimensionInfoDaoOld.class)) {
                DimensionInfoDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.meta.DimensionInfoDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.report.ReportItemDaoOld.class)) {
                ReportItemDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.report.ReportItemDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.segment.SegmentDaoOld.class)) {
                SegmentDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.segment.SegmentDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardDao.class)) {
                DashboardDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.dashboard.DashboardDao) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardWidgetDao.class)) {
                DashboardWidgetDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.dashboard.DashboardWidgetDao) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalListWrapperDao.class)) {
                GoalListWrapperDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.goal.GoalListWrapperDao) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.counter.CounterDaoOld.class)) {
                CounterDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.counter.CounterDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmDouble.class)) {
                RealmDoubleRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.primitive.RealmDouble) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.config.InternalSettingsDao.class)) {
                InternalSettingsDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.config.InternalSettingsDao) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.meta.MetaDaoOld.class)) {
                MetaDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.meta.MetaDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardWidgetDaoOld.class)) {
                DashboardWidgetDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.dashboard.DashboardWidgetDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.meta.PresetInfoDao.class)) {
                PresetInfoDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.meta.PresetInfoDao) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetInfoDaoOld.class)) {
                WidgetInfoDaoOldRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.widget.WidgetInfoDaoOld) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.meta.MetricInfoDao.class)) {
                MetricInfoDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.meta.MetricInfoDao) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetDataDao.class)) {
                WidgetDataDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.widget.WidgetDataDao) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.meta.ItemDao.class)) {
                ItemDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.meta.ItemDao) object, cache);
            } else if (clazz.equals(ru.yandex.metrica.model.config.MetricsConfigDao.class)) {
                MetricsConfigDaoRealmProxy.insertOrUpdate(realm, (ru.yandex.metrica.model.config.MetricsConfigDao) object, cache);
            } else {
                // Thrown for an unregistered first element before any element is inserted or
                // updated.
                throw getMissingProxyClassException(clazz);
            }

            // For a single-element collection this test is false and the method ends after the
            // first-element call.
            if (iterator.hasNext()) {
                if (clazz.equals(ru.yandex.metrica.model.counter.CounterDao.class)) {
                    // The proxy continues from the iterator's current position, the second
                    // element, and receives the same cache the first call filled. With five
                    // objects, one is handled above and four here.
                    CounterDaoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.report.ReportItemDao.class)) {
                    ReportItemDaoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardSettingsDao.class)) {
                    DashboardSettingsDaoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalDaoOld.class)) {
                    GoalDaoOldRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.quantila.QuantileDao.class)) {
                    QuantileDaoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetDataDaoOld.class)) {
                    WidgetDataDaoOldRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardSettingsDaoOld.class)) {
                    DashboardSettingsDaoOldRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.report.ReportsTreeDaoOld.class)) {
                    ReportsTreeDaoOldRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.goal.ConditionDaoOld.class)) {
                    ConditionDaoOldRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.meta.MetaDao.class)) {
                    MetaDaoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.widget.YValueDaoOld.class)) {
                    YValueDaoOldRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.meta.TableInfoDaoOld.class)) {
                    TableInfoDaoOldRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.config.MetricsConfigDaoOld.class)) {
                    MetricsConfigDaoOldRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.segment.SegmentDao.class)) {
                    SegmentDaoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.meta.MetricInfoDaoOld.class)) {
                    MetricInfoDaoOldRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.widget.DateRangeDaoOld.class)) {
                    DateRangeDaoOldRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.meta.TableInfoDao.class)) {
                    TableInfoDaoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.meta.PresetInfoDaoOld.class)) {
                    PresetInfoDaoOldRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.report.ReportsDao.class)) {
                    ReportsDaoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalListWrapperDaoOld.class)) {
                    GoalListWrapperDaoOldRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmDoubleArray.class)) {
                    RealmDoubleArrayRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmInteger.class)) {
                    RealmIntegerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetInfoDao.class)) {
                    WidgetInfoDaoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalInfo.class)) {
                    GoalInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.meta.DimensionInfoDao.class)) {
                    DimensionInfoDaoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmString.class)) {
                    RealmStringRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalDao.class)) {
                    GoalDaoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.meta.ItemDaoOld.class)) {
                    ItemDaoOldRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.meta.DimensionInfoDaoOld.class)) {
                    DimensionInfoDaoOldRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.report.ReportItemDaoOld.class)) {
                    ReportItemDaoOldRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.segment.SegmentDaoOld.class)) {
                    SegmentDaoOldRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardDao.class)) {
                    DashboardDaoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardWidgetDao.class)) {
                    DashboardWidgetDaoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalListWrapperDao.class)) {
                    GoalListWrapperDaoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.counter.CounterDaoOld.class)) {
                    CounterDaoOldRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmDouble.class)) {
                    RealmDoubleRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.config.InternalSettingsDao.class)) {
                    InternalSettingsDaoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.meta.MetaDaoOld.class)) {
                    MetaDaoOldRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardWidgetDaoOld.class)) {
                    DashboardWidgetDaoOldRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.meta.PresetInfoDao.class)) {
                    PresetInfoDaoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetInfoDaoOld.class)) {
                    WidgetInfoDaoOldRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.meta.MetricInfoDao.class)) {
                    MetricInfoDaoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetDataDao.class)) {
                    WidgetDataDaoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.meta.ItemDao.class)) {
                    ItemDaoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ru.yandex.metrica.model.config.MetricsConfigDao.class)) {
                    MetricsConfigDaoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds a proxy instance for clazz bound to an existing row. The realm, row, column info,
     * default-value flag and excluded fields are placed in the shared object context, the proxy is
     * created with its no-argument constructor, and the context is cleared whatever happens. Those
     * constructors take no arguments, so the context is the only way these values travel to the
     * proxy here.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is taken from BaseRealm.objectContext rather than created here, so the same
        // context object is reused across calls. That reuse is why it must be cleared at the end.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // Set inside the try, before checkClass and the chain. Even when checkClass rejects
            // clazz, or baseRealm is not a BaseRealm and the cast throws ClassCastException, the
            // finally block still runs and clears the context.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // The class check comes after the context has been set. A rejected class still leaves
            // the context cleared, because the check is inside the try.
            checkClass(clazz);

            if (clazz.equals(ru.yandex.metrica.model.counter.CounterDao.class)) {
                // Only construction happens here. The proxy gets no constructor arguments, and
                // clazz.cast checks the new instance against E at run time before it is returned.
                return clazz.cast(new CounterDaoRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.report.ReportItemDao.class)) {
                return clazz.cast(new ReportItemDaoRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardSettingsDao.class)) {
                return clazz.cast(new DashboardSettingsDaoRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalDaoOld.class)) {
                return clazz.cast(new GoalDaoOldRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.quantila.QuantileDao.class)) {
                return clazz.cast(new QuantileDaoRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetDataDaoOld.class)) {
                return clazz.cast(new WidgetDataDaoOldRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardSettingsDaoOld.class)) {
                return clazz.cast(new DashboardSettingsDaoOldRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.report.ReportsTreeDaoOld.class)) {
                return clazz.cast(new ReportsTreeDaoOldRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.goal.ConditionDaoOld.class)) {
                return clazz.cast(new ConditionDaoOldRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.meta.MetaDao.class)) {
                return clazz.cast(new MetaDaoRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.widget.YValueDaoOld.class)) {
                return clazz.cast(new YValueDaoOldRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.meta.TableInfoDaoOld.class)) {
                return clazz.cast(new TableInfoDaoOldRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.config.MetricsConfigDaoOld.class)) {
                return clazz.cast(new MetricsConfigDaoOldRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.segment.SegmentDao.class)) {
                return clazz.cast(new SegmentDaoRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.meta.MetricInfoDaoOld.class)) {
                return clazz.cast(new MetricInfoDaoOldRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.widget.DateRangeDaoOld.class)) {
                return clazz.cast(new DateRangeDaoOldRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.meta.TableInfoDao.class)) {
                return clazz.cast(new TableInfoDaoRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.meta.PresetInfoDaoOld.class)) {
                return clazz.cast(new PresetInfoDaoOldRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.report.ReportsDao.class)) {
                return clazz.cast(new ReportsDaoRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalListWrapperDaoOld.class)) {
                return clazz.cast(new GoalListWrapperDaoOldRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmDoubleArray.class)) {
                return clazz.cast(new RealmDoubleArrayRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmInteger.class)) {
                return clazz.cast(new RealmIntegerRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetInfoDao.class)) {
                return clazz.cast(new WidgetInfoDaoRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalInfo.class)) {
                return clazz.cast(new GoalInfoRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.meta.DimensionInfoDao.class)) {
                return clazz.cast(new DimensionInfoDaoRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmString.class)) {
                return clazz.cast(new RealmStringRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalDao.class)) {
                return clazz.cast(new GoalDaoRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.meta.ItemDaoOld.class)) {
                return clazz.cast(new ItemDaoOldRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.meta.DimensionInfoDaoOld.class)) {
                return clazz.cast(new DimensionInfoDaoOldRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.report.ReportItemDaoOld.class)) {
                return clazz.cast(new ReportItemDaoOldRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.segment.SegmentDaoOld.class)) {
                return clazz.cast(new SegmentDaoOldRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardDao.class)) {
                return clazz.cast(new DashboardDaoRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardWidgetDao.class)) {
                return clazz.cast(new DashboardWidgetDaoRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalListWrapperDao.class)) {
                return clazz.cast(new GoalListWrapperDaoRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.counter.CounterDaoOld.class)) {
                return clazz.cast(new CounterDaoOldRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmDouble.class)) {
                return clazz.cast(new RealmDoubleRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.config.InternalSettingsDao.class)) {
                return clazz.cast(new InternalSettingsDaoRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.meta.MetaDaoOld.class)) {
                return clazz.cast(new MetaDaoOldRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardWidgetDaoOld.class)) {
                return clazz.cast(new DashboardWidgetDaoOldRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.meta.PresetInfoDao.class)) {
                return clazz.cast(new PresetInfoDaoRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetInfoDaoOld.class)) {
                return clazz.cast(new WidgetInfoDaoOldRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.meta.MetricInfoDao.class)) {
                return clazz.cast(new MetricInfoDaoRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetDataDao.class)) {
                return clazz.cast(new WidgetDataDaoRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.meta.ItemDao.class)) {
                return clazz.cast(new ItemDaoRealmProxy());
            } else if (clazz.equals(ru.yandex.metrica.model.config.MetricsConfigDao.class)) {
                return clazz.cast(new MetricsConfigDaoRealmProxy());
            } else {
                // Thrown with the context already set. The finally block below still runs and
                // clears it, so a failed lookup leaves no state behind for the next call.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs after the return value is computed, so the proxy's constructor has already
            // executed while the context was set. The next newInstance call that uses this context
            // then starts without leftovers from this one.
            objectContext.clear();
        }
    }

    /**
     * Checks the stored table for clazz through the matching proxy, passing sharedRealm and
     * allowExtraColumns along, and returns the proxy's ColumnInfo. The mediator applies no
     * validation rule of its own.
     */
    @Override
    public ColumnInfo validateTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Called before any proxy, so a class checkClass rejects is refused before any table is
        // examined.
        checkClass(clazz);

        if (clazz.equals(ru.yandex.metrica.model.counter.CounterDao.class)) {
            // allowExtraColumns is forwarded unchanged. Whether columns beyond the model's fields
            // are tolerated is decided by the proxy according to this flag.
            return CounterDaoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportItemDao.class)) {
            return ReportItemDaoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardSettingsDao.class)) {
            return DashboardSettingsDaoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalDaoOld.class)) {
            return GoalDaoOldRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.quantila.QuantileDao.class)) {
            return QuantileDaoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetDataDaoOld.class)) {
            return WidgetDataDaoOldRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardSettingsDaoOld.class)) {
            return DashboardSettingsDaoOldRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportsTreeDaoOld.class)) {
            return ReportsTreeDaoOldRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.goal.ConditionDaoOld.class)) {
            return ConditionDaoOldRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetaDao.class)) {
            return MetaDaoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.widget.YValueDaoOld.class)) {
            return YValueDaoOldRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.TableInfoDaoOld.class)) {
            return TableInfoDaoOldRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.config.MetricsConfigDaoOld.class)) {
            return MetricsConfigDaoOldRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.segment.SegmentDao.class)) {
            return SegmentDaoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetricInfoDaoOld.class)) {
            return MetricInfoDaoOldRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.widget.DateRangeDaoOld.class)) {
            return DateRangeDaoOldRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.TableInfoDao.class)) {
            return TableInfoDaoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.PresetInfoDaoOld.class)) {
            return PresetInfoDaoOldRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportsDao.class)) {
            return ReportsDaoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalListWrapperDaoOld.class)) {
            return GoalListWrapperDaoOldRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmDoubleArray.class)) {
            return RealmDoubleArrayRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmInteger.class)) {
            return RealmIntegerRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetInfoDao.class)) {
            return WidgetInfoDaoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalInfo.class)) {
            return GoalInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.DimensionInfoDao.class)) {
            return DimensionInfoDaoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmString.class)) {
            return RealmStringRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalDao.class)) {
            return GoalDaoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.ItemDaoOld.class)) {
            return ItemDaoOldRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.DimensionInfoDaoOld.class)) {
            return DimensionInfoDaoOldRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.report.ReportItemDaoOld.class)) {
            return ReportItemDaoOldRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.segment.SegmentDaoOld.class)) {
            return SegmentDaoOldRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardDao.class)) {
            return DashboardDaoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardWidgetDao.class)) {
            return DashboardWidgetDaoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.goal.GoalListWrapperDao.class)) {
            return GoalListWrapperDaoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.counter.CounterDaoOld.class)) {
            // CounterDaoOld is the thirty-fifth test. Its validation starts after thirty-four
            // failed comparisons, while CounterDao, tested first, is validated after a single
            // comparison.
            return CounterDaoOldRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.primitive.RealmDouble.class)) {
            return RealmDoubleRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.config.InternalSettingsDao.class)) {
            return InternalSettingsDaoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetaDaoOld.class)) {
            return MetaDaoOldRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.dashboard.DashboardWidgetDaoOld.class)) {
            return DashboardWidgetDaoOldRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.PresetInfoDao.class)) {
            return PresetInfoDaoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetInfoDaoOld.class)) {
            return WidgetInfoDaoOldRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.MetricInfoDao.class)) {
            return MetricInfoDaoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.widget.WidgetDataDao.class)) {
            return WidgetDataDaoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.meta.ItemDao.class)) {
            return ItemDaoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ru.yandex.metrica.model.config.MetricsConfigDao.class)) {
            return MetricsConfigDaoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else {
            // A class with no branch fails here, and no ColumnInfo is produced for it.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns a constant that does not depend on any model class, realm or argument.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
