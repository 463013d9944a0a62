/*
 * Plain holder for one dimension value: id, idOrName, name and url, each nullable and each set and
 * read independently.
 */
package ru.yandex.metrica.model.data;

import androidx.annotation.Nullable;

public class Dimension {

    @Nullable private String id;
    /**
     * Stored as given; no getter derives it from id or name, and it does not fill id or name.
     */
    @Nullable private String idOrName;
    @Nullable private String name;
    @Nullable private String url;

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getIdOrName() {
        return idOrName;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setId(@Nullable String id) {
        this.id = id;
    }

    public void setIdOrName(@Nullable String idOrName) {
        this.idOrName = idOrName;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }
}
