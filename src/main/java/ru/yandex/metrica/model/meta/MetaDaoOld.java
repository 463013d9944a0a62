/*
 * A deprecated Realm class that held the metadata lists as RealmLists of the old dimension and
 * metric records. Unlike MetaDao, it has no id field and no primary key, and it has no conversion
 * methods.
 */
package ru.yandex.metrica.model.meta;

import io.realm.MetaDaoOldRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;

@Deprecated
public class MetaDaoOld extends RealmObject implements MetaDaoOldRealmProxyInterface {

    private RealmList<DimensionInfoDaoOld> dimensionInfo;
    private RealmList<MetricInfoDaoOld> metricsInfo;

    public RealmList<DimensionInfoDaoOld> getDimensionInfo() {
        return realmGet$dimensionInfo();
    }

    public RealmList<MetricInfoDaoOld> getMetricsInfo() {
        return realmGet$metricsInfo();
    }

    public void setDimensionInfo(RealmList<DimensionInfoDaoOld> dimensionInfo) {
        realmSet$dimensionInfo(dimensionInfo);
    }

    public void setMetricsInfo(RealmList<MetricInfoDaoOld> metricsInfo) {
        realmSet$metricsInfo(metricsInfo);
    }

    /**
     * Raw types match the proxy interface. The typed getters return these lists as lists of the
     * old record types.
     */
    @Override
    public RealmList realmGet$dimensionInfo() {
        return dimensionInfo;
    }

    @Override
    public RealmList realmGet$metricsInfo() {
        return metricsInfo;
    }

    @Override
    public void realmSet$dimensionInfo(RealmList dimensionInfo) {
        this.dimensionInfo = dimensionInfo;
    }

    @Override
    public void realmSet$metricsInfo(RealmList metricsInfo) {
        this.metricsInfo = metricsInfo;
    }
}
