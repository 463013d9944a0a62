/*
 * Declares Realm accessor pairs for a preset's name, title, sort, table and countMetric Strings,
 * plus a link to one MetaDaoOld object.
 */
package io.realm;

import ru.yandex.metrica.model.meta.MetaDaoOld;

public interface PresetInfoDaoOldRealmProxyInterface {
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
     * MetaDaoOld.
     */
    public MetaDaoOld realmGet$meta();
    public void realmSet$meta(MetaDaoOld value);
}
