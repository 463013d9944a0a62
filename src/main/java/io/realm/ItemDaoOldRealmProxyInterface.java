/*
 * Getter and setter pairs for ItemDaoOld's name string and its items list of RealmString elements.
 */
package io.realm;

import ru.yandex.metrica.model.primitive.RealmString;

public interface ItemDaoOldRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public RealmList<RealmString> realmGet$items();
    public void realmSet$items(RealmList<RealmString> value);
}
