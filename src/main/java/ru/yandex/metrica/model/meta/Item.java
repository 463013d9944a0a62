/*
 * A named group of metric dims read from JSON through Gson, which can be converted into its
 * storage form. map builds a new ItemDao from the name and items.
 */
package ru.yandex.metrica.model.meta;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.yandex.metrica.model.Convertible;

/**
 * A named group of metric dims, as the config's widget_metrics lists them; stored as ItemDao.
 */
public class Item implements Convertible<ItemDao> {

    @SerializedName("name")
    private String name;

    @SerializedName("items")
    private List<String> items;

    public List<String> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public ItemDao map() {
        // A new DAO is built on each call, so a stored copy is separate from this parsed object.
        ItemDao itemDao = new ItemDao();
        itemDao.setName(name);
        itemDao.setItems(items);
        return itemDao;
    }
}
