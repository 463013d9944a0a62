/*
 * Declares Realm accessor pairs for a metrics configuration. It has an int id, two default metric
 * names, conversion goal metrics and a RealmList of ItemDao widget entries.
 */
package io.realm;

import ru.yandex.metrica.model.meta.ItemDao;

public interface MetricsConfigDaoRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$defaultGoalMetric();
    public void realmSet$defaultGoalMetric(String value);
    public String realmGet$defaultWidgetMetric();
    public void realmSet$defaultWidgetMetric(String value);
    /**
     * Here conversionGoalMetrics is a single String value rather than a list.
     */
    public String realmGet$conversionGoalMetrics();
    public void realmSet$conversionGoalMetrics(String value);
    public RealmList<ItemDao> realmGet$widgetMetrics();
    public void realmSet$widgetMetrics(RealmList<ItemDao> value);
}
