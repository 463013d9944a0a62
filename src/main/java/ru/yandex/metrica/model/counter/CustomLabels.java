package ru.yandex.metrica.model.counter;

import com.google.gson.annotations.SerializedName;

public enum CustomLabels {

    @SerializedName("all")
    ALL("all"),

    @SerializedName("filtered")
    FILTERED("filtered");

    private String value;

    CustomLabels(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Получение значения enum по строке без учета регистра
     *
     * @param name строковое значение
     * @return enum или null, если совпадения нет
     */
    public static CustomLabels fromString(String name) {
        // Matching ignores case, so "ALL" and "All" both give ALL. Null or an unknown name gives
        // null. Gson parsing relies on @SerializedName, not on this method.
        if (name != null) {
            for (CustomLabels s : values()) {
                if (name.equalsIgnoreCase(s.getValue()))
                    return s;
            }
        }
        return null;
    }
}
