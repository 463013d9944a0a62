/*
 * Declares Realm accessor pairs for a metrics configuration. It has an int id, two default metric
 * names, a list of conversion goal metrics and a list of ItemDaoOld widget items.
 */
package io.realm;

import ru.yandex.metrica.model.meta.ItemDaoOld;
import ru.yandex.metrica.model.primitive.RealmString;

public interface MetricsConfigDaoOldRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$defaultGoalMetric();
    public void realmSet$defaultGoalMetric(String value);
    public String realmGet$defaultWidgetMetric();
    public void realmSet$defaultWidgetMetric(String value);
    /**
     * Conversion goal metrics are held as a RealmList of RealmString wrappers, not as plain String
     * values.
     */
    public RealmList<RealmString> realmGet$conversionGoalMetrics();
    public void realmSet$conversionGoalMetrics(RealmList<RealmString> value);
    public RealmList<ItemDaoOld> realmGet$widgetMetrics();
    public void realmSet$widgetMetrics(RealmList<ItemDaoOld> value);
}
