package ru.yandex.metrica.model.meta;

/**
 * A metric's default_sort: "asc" or "desc".
 */
public enum SortType {
    ASC("asc"),
    DESC("desc");

    private String value;

    SortType(String value) {
        this.value = value;
    }

    /**
     * Case-insensitive match on the value; null or unknown input yields ASC, never null.
     */
    public static SortType fromString(String value) {
        for (SortType item : SortType.values()) {
            // equalsIgnoreCase is false for a null argument, so null input falls through to ASC.
            if (item.getValue().equalsIgnoreCase(value))
                return item;
        }
        return ASC;
    }

    public String getValue() {
        return value;
    }
}
