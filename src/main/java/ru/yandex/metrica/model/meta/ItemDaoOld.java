/*
 * A deprecated Realm class that stored a named list as a RealmList of RealmString rows instead of
 * one joined string. It has no conversion methods.
 */
package ru.yandex.metrica.model.meta;

import io.realm.ItemDaoOldRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ru.yandex.metrica.model.primitive.RealmString;

@Deprecated
public class ItemDaoOld extends RealmObject implements ItemDaoOldRealmProxyInterface {

    @PrimaryKey
    private String name;
    private RealmList<RealmString> items;

    public RealmList<RealmString> getItems() {
        return realmGet$items();
    }

    public String getName() {
        return realmGet$name();
    }

    public void setItems(RealmList<RealmString> items) {
        realmSet$items(items);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * The raw RealmList types match the proxy interface. getItems hands the result back as
     * RealmList<RealmString>, and no element type is checked here.
     */
    @Override
    public RealmList realmGet$items() {
        return items;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$items(RealmList items) {
        this.items = items;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
