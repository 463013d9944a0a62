/*
 * Declares Realm accessor pairs for a preset's name, title, sort, table and countMetric Strings,
 * plus a link to one MetaDao object.
 */
package io.realm;

import ru.yandex.metrica.model.meta.MetaDao;

public interface PresetInfoDaoRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$sort();
    public void realmSet$sort(String value);
    public String realmGet$table();
    public void realmSet$table(String value);
    public String realmGet$countMetric();
    public void realmSet$countMetric(String value);
    /**
     * meta is a single object reference, not a RealmList, so each preset links to at most one
     * MetaDao.
     */
    public MetaDao realmGet$meta();
    public void realmSet$meta(MetaDao value);
}
