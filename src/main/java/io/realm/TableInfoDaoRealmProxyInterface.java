/*
 * Declares the same seven fields as TableInfoDaoOldRealmProxyInterface, with one difference: both
 * RealmList fields hold MetricInfoDao items rather than MetricInfoDaoOld items.
 */
package io.realm;

import ru.yandex.metrica.model.meta.MetricInfoDao;

public interface TableInfoDaoRealmProxyInterface {
    public void realmSet$id(String value);
    public String realmGet$id();
    public void realmSet$countMetric(String value);
    public String realmGet$countMetric();
    /**
     * Default and goal metrics are separate lists of the same element type, so each must be set on
     * its own.
     */
    public void realmSet$defaultMetrics(RealmList<MetricInfoDao> value);
    public RealmList<MetricInfoDao> realmGet$defaultMetrics();
    public void realmSet$goalMetrics(RealmList<MetricInfoDao> value);
    public RealmList<MetricInfoDao> realmGet$goalMetrics();
    public void realmSet$namespace(String value);
    public String realmGet$namespace();
    public void realmSet$name(String value);
    public String realmGet$name();
    public void realmSet$enableGoal(boolean value);
    public boolean realmGet$enableGoal();
}
