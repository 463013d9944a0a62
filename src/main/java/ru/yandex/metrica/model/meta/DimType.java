/*
 * Dimension kinds, keyed by their wire strings. fromString ignores case and falls back to UNKNOWN
 * for null or unmatched text, so it never returns null. For example, "URL-PART" gives URL_PART,
 * and "page" gives UNKNOWN.
 */
package ru.yandex.metrica.model.meta;

public enum DimType {
    URL("url"),
    URL_PART("url-part"),
    SEARCH_PHRASE("search-phrase"),
    SOURCE_ENGINE("source-engine"),
    UNKNOWN("unknown");

    private String value;

    DimType(String value) {
        this.value = value;
    }

    public static DimType fromString(String value) {
        if (value != null) {
            for (DimType item : DimType.values()) {
                if (value.equalsIgnoreCase(item.getValue()))
                    return item;
            }
        }
        return UNKNOWN;
    }

    public String getValue() {
        return value;
    }
}
