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

    /** Lists drop the partners already selected by equals; the id tells them apart. */
    @Override
    public boolean equals(Object o) {
        return o instanceof Partner && ((Partner) o).id == id;
    }

    /**
     * Hashes the id alone, as equals compares it, so sets and maps treat same-id partners as one.
     */
    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    /** The multi-choice list shows each item's text. */
    @Override
    public String toString() {
        // Returns null when no name is set.
        return name;
    }
}
