package ru.yandex.metrica.model.counter;

/**
 * A user's counter label as the labels list returns it.
 */
public class Label {

    /**
     * Filled by Gson from fields of the same names; there are no setters.
     */
    private int id;

    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
