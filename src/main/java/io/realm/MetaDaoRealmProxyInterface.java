/*
 * Declares Realm accessor pairs for a String id and two lists, of DimensionInfoDao and
 * MetricInfoDao items. Each field has one realmGet$ and one realmSet$ method.
 */
package io.realm;

import ru.yandex.metrica.model.meta.DimensionInfoDao;
import ru.yandex.metrica.model.meta.MetricInfoDao;

public interface MetaDaoRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public RealmList<DimensionInfoDao> realmGet$dimensionInfo();
    public void realmSet$dimensionInfo(RealmList<DimensionInfoDao> value);
    public RealmList<MetricInfoDao> realmGet$metricsInfo();
    public void realmSet$metricsInfo(RealmList<MetricInfoDao> value);
}
