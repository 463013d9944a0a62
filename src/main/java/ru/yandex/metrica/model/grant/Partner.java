package ru.yandex.metrica.model.grant;

import java.io.Serializable;

/**
 * A tracking partner; grants refer to partners by id.
 */
public class Partner implements Serializable {

    private long id;

    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
