/*
 * A deprecated Realm class with the same four fields and primary key as DimensionInfoDao. It can
 * be built from a DimensionInfo through from. It has no map method and does not implement
 * Convertible, so nothing here converts it back.
 */
package ru.yandex.metrica.model.meta;

import io.realm.DimensionInfoDaoOldRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

@Deprecated
public class DimensionInfoDaoOld extends RealmObject implements DimensionInfoDaoOldRealmProxyInterface {

    /**
     * dim is this table's primary key, as in DimensionInfoDao.
     */
    @PrimaryKey
    private String dim;
    private String name;
    private String shortName;
    private String type;

    /**
     * Returns null for null input. Otherwise it copies all four fields into a new unmanaged
     * object.
     */
    public static DimensionInfoDaoOld from(DimensionInfo dimensionInfo) {
        if (dimensionInfo == null)
            return null;
        DimensionInfoDaoOld realm = new DimensionInfoDaoOld();
        realm.setDim(dimensionInfo.getDim());
        realm.setName(dimensionInfo.getName());
        realm.setShortName(dimensionInfo.getShortName());
        realm.setType(dimensionInfo.getType());
        return realm;
    }

    public String getDim() {
        return realmGet$dim();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getShortName() {
        return realmGet$shortName();
    }

    public String getType() {
        return realmGet$type();
    }

    public void setDim(String dim) {
        realmSet$dim(dim);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setShortName(String shortName) {
        realmSet$shortName(shortName);
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    /**
     * These fields are used only while the object is unmanaged. Realm's proxy replaces the
     * accessors once the object is managed.
     */
    @Override
    public String realmGet$dim() {
        return dim;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$shortName() {
        return shortName;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$dim(String dim) {
        this.dim = dim;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$shortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }
}
