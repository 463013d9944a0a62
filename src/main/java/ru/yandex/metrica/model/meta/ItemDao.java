/*
 * Stores a named list of strings in Realm as a single string joined by ";". Setting the list joins
 * it, reading splits it again, and map builds a plain Item from the name and the split list.
 */
package ru.yandex.metrica.model.meta;

import android.text.TextUtils;

import io.realm.ItemDaoRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.yandex.metrica.model.Convertible;

public class ItemDao extends RealmObject implements Convertible<Item>, ItemDaoRealmProxyInterface {

    private static final String DELIMITER = ";";

    @PrimaryKey
    private String name;
    private String items;

    /**
     * Returns a new ArrayList because Arrays.asList has a fixed size. Null stays null. "a;b"
     * becomes ["a", "b"], and an empty string becomes an empty list. The round trip holds only for
     * elements that contain no ";".
     */
    public List<String> getItems() {
        if (realmGet$items() != null)
            return new ArrayList<>(Arrays.asList(TextUtils.split(realmGet$items(), DELIMITER)));
        return null;
    }

    public String getName() {
        return realmGet$name();
    }

    /**
     * An empty list is stored as "", and getItems reads it back as an empty list. Null is stored
     * as null, so null and empty stay distinct.
     */
    public void setItems(List<String> items) {
        if (items != null)
            realmSet$items(TextUtils.join(DELIMITER, items));
        else
            realmSet$items(null);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    @Override
    public Item map() {
        Item item = new Item();
        item.setName(realmGet$name());
        item.setItems(getItems());
        return item;
    }

    @Override
    public String realmGet$items() {
        return items;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$items(String items) {
        this.items = items;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
