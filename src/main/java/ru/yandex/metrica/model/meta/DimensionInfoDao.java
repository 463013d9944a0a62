/*
 * The Realm-stored copy of a DimensionInfo, keyed by dim. from copies a DimensionInfo into a new
 * unmanaged object, and map copies it back into a plain DimensionInfo. The getters and setters go
 * through the realmGet$ and realmSet$ accessors. For a managed object, Realm's generated proxy
 * replaces these accessors and so reads and writes the database, while an unmanaged object uses
 * the plain fields.
 */
package ru.yandex.metrica.model.meta;

import io.realm.DimensionInfoDaoRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ru.yandex.metrica.model.Convertible;

public class DimensionInfoDao extends RealmObject implements Convertible<DimensionInfo>, DimensionInfoDaoRealmProxyInterface {

    /**
     * dim is the primary key, so two objects with the same dim refer to one stored row.
     */
    @PrimaryKey
    private String dim;
    private String name;
    private String shortName;
    private String type;

    /**
     * Returns null for null input. The result is not yet stored in any Realm; it is only a copy of
     * the four fields.
     */
    public static DimensionInfoDao from(DimensionInfo dimensionInfo) {
        if (dimensionInfo == null)
            return null;
        DimensionInfoDao realm = new DimensionInfoDao();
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
     * Reads through the realmGet$ accessors, so a managed object gives its stored values. The
     * returned DimensionInfo is a plain object, not tied to Realm.
     */
    @Override
    public DimensionInfo map() {
        DimensionInfo dimensionInfo = new DimensionInfo();
        dimensionInfo.setDim(realmGet$dim());
        dimensionInfo.setName(realmGet$name());
        dimensionInfo.setShortName(realmGet$shortName());
        dimensionInfo.setType(realmGet$type());
        return dimensionInfo;
    }

    /**
     * For an unmanaged object these accessors just return or set the fields. For a managed one,
     * Realm's proxy overrides them.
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
