/*
 * Two-value enum with a case-insensitive lookup: fromString("Partner") gives PARTNER, while null
 * or any other string gives null.
 */
package ru.yandex.metrica.model.counter;

public enum Type {
    PARTNER("partner"),
    SIMPLE("simple");

    private String value;

    Type(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    public static Type fromString(String name) {
        if (name != null) {
            for (Type item : values()) {
                if (name.equalsIgnoreCase(item.getValue())) {
                    return item;
                }
            }
        }
        return null;
    }

}
