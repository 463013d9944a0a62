/*
 * The Realm-stored form of Meta: an id primary key plus RealmLists of dimension and metric
 * records. map turns each stored record back into its plain form through Mapper.mapList. Meta has
 * no id field, so the id is dropped when converting back.
 */
package ru.yandex.metrica.model.meta;

import io.realm.MetaDaoRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ru.yandex.metrica.model.Convertible;
import ru.yandex.metrica.model.Mapper;

public class MetaDao extends RealmObject implements Convertible<Meta>, MetaDaoRealmProxyInterface {

    /**
     * Meta.map leaves this unset; the caller that stores the MetaDao assigns it.
     */
    @PrimaryKey
    private String id;
    private RealmList<DimensionInfoDao> dimensionInfo;
    private RealmList<MetricInfoDao> metricsInfo;

    public RealmList<DimensionInfoDao> getDimensionInfo() {
        return realmGet$dimensionInfo();
    }

    public String getId() {
        return realmGet$id();
    }

    public RealmList<MetricInfoDao> getMetricsInfo() {
        return realmGet$metricsInfo();
    }

    public void setDimensionInfo(RealmList<DimensionInfoDao> dimensionInfo) {
        realmSet$dimensionInfo(dimensionInfo);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setMetricsInfo(RealmList<MetricInfoDao> metricsInfo) {
        realmSet$metricsInfo(metricsInfo);
    }

    /**
     * A Meta turned into a MetaDao and back keeps both lists but loses the id.
     */
    @Override
    public Meta map() {
        Meta meta = new Meta();
        meta.setDimensionInfo(Mapper.mapList(realmGet$dimensionInfo()));
        meta.setMetricsInfo(Mapper.mapList(realmGet$metricsInfo()));
        return meta;
    }

    /**
     * The getters return typed lists, so map() picks Mapper.mapList(RealmList). Getters and
     * setters go through these so that managed proxies can override them.
     */
    @Override
    public RealmList<DimensionInfoDao> realmGet$dimensionInfo() {
        return dimensionInfo;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public RealmList<MetricInfoDao> realmGet$metricsInfo() {
        return metricsInfo;
    }

    /**
     * The raw RealmList parameter matches the proxy interface, so the element type is not checked
     * when the list is assigned.
     */
    @Override
    public void realmSet$dimensionInfo(RealmList dimensionInfo) {
        this.dimensionInfo = dimensionInfo;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$metricsInfo(RealmList metricsInfo) {
        this.metricsInfo = metricsInfo;
    }
}
