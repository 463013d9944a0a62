/*
 * Declares one get and one set accessor for each of seven fields: four strings, a boolean, and two
 * RealmList fields holding MetricInfoDaoOld items.
 */
package io.realm;

import ru.yandex.metrica.model.meta.MetricInfoDaoOld;

public interface TableInfoDaoOldRealmProxyInterface {
    public void realmSet$id(String value);
    public String realmGet$id();
    public void realmSet$countMetric(String value);
    public String realmGet$countMetric();
    public void realmSet$defaultMetrics(RealmList<MetricInfoDaoOld> value);
    public RealmList<MetricInfoDaoOld> realmGet$defaultMetrics();
    public void realmSet$goalMetrics(RealmList<MetricInfoDaoOld> value);
    public RealmList<MetricInfoDaoOld> realmGet$goalMetrics();
    public void realmSet$namespace(String value);
    public String realmGet$namespace();
    public void realmSet$name(String value);
    public String realmGet$name();
    /**
     * enableGoal is a primitive boolean, so unlike the String fields it can never be null.
     */
    public void realmSet$enableGoal(boolean value);
    public boolean realmGet$enableGoal();
}
