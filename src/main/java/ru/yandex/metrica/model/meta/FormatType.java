package ru.yandex.metrica.model.meta;

/**
 * Тип данных, который передаётся в ответ на запрос отчётных данных
 */
public enum FormatType {
    /**
     * Число
     */
    INT("int"),
    /**
     * Число с плавающей запятой
     */
    DOUBLE("double"),
    /**
     * Секунды
     */
    SECOND("second"),
    /**
     * Миллисекунды
     */
    MILLISECOND("millisecond"),
    /**
     * Доли
     */
    AFFINITY("affinity"),
    /**
     * Процент
     */
    PERCENTS("percents"),
    /**
     * Сумма в валюте
     */
    CURRENCY("currency"),
    /**
     * Текст
     */
    TEXT("text"),
    /**
     * Временной интервал
     */
    TIME_INTERVAL("time_interval"),
    /**
     * Дата с временем
     */
    DATE_WITH_TIME("date_with_time");

    private String value;

    FormatType(String value) {
        this.value = value;
    }

    /**
     * Case-insensitive match on the value string; null or unknown input returns null, so callers
     * must handle a missing format.
     */
    public static FormatType fromString(String value) {
        if (value != null) {
            for (FormatType item : FormatType.values()) {
                if (value.equalsIgnoreCase(item.getValue()))
                    return item;
            }
        }
        return null;
    }

    public String getValue() {
        return value;
    }
}
