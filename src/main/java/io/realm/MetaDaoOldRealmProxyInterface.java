/*
 * Declares get and set accessor pairs for a Realm object that holds two lists, one of
 * DimensionInfoDaoOld items and one of MetricInfoDaoOld items.
 */
package io.realm;

import ru.yandex.metrica.model.meta.DimensionInfoDaoOld;
import ru.yandex.metrica.model.meta.MetricInfoDaoOld;

public interface MetaDaoOldRealmProxyInterface {
    public RealmList<DimensionInfoDaoOld> realmGet$dimensionInfo();
    public void realmSet$dimensionInfo(RealmList<DimensionInfoDaoOld> value);
    public RealmList<MetricInfoDaoOld> realmGet$metricsInfo();
    public void realmSet$metricsInfo(RealmList<MetricInfoDaoOld> value);
}
