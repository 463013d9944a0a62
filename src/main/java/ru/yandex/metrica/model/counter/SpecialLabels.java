/*
 * Five label constants whose SerializedName lets Gson read them as map keys, with a
 * case-insensitive lookup from strings.
 */
package ru.yandex.metrica.model.counter;

import com.google.gson.annotations.SerializedName;

public enum SpecialLabels {

    @SerializedName("partner")
    PARTNER("partner"),

    @SerializedName("deleted")
    DELETED("deleted"),

    @SerializedName("favorite")
    FAVORITE("favorite"),

    @SerializedName("guest")
    GUEST("guest"),

    @SerializedName("own")
    OWN("own");

    private String value;

    SpecialLabels(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Matches without regard to case, so "Favorite" gives FAVORITE. A null or unknown input
     * returns null, unlike Permission.fromString, which defaults to VIEW.
     */
    public static SpecialLabels fromString(String value) {
        if (value != null) {
            for (SpecialLabels item : values()) {
                if (value.equalsIgnoreCase(item.getValue())) {
                    return item;
                }
            }
        }
        return null;
    }

}
