/*
 * Maps the error_type strings of an API error response to constants, with UNKNOWN as the fallback.
 */
package ru.yandex.metrica.model.error;

enum  ErrorType {

    ACCESS_DENIED("access_denied"),
    INVALID_TOKEN("invalid_token"),
    UNAUTHORIZED("unauthorized"),
    QUERY_ERROR("query_error"),
    ROWS_TOO_MUCH("too_much_rows"),
    UNKNOWN("unknown");

    private String value;

    ErrorType(String value) {
        this.value = value;
    }

    /**
     * Matches case-insensitively against each value, so "Too_Much_Rows" gives ROWS_TOO_MUCH, and
     * null or unmatched input gives UNKNOWN.
     */
    public static ErrorType fromString(String value) {
        if (value != null) {
            for (ErrorType itemValue : ErrorType.values()) {
                if (value.equalsIgnoreCase(itemValue.getValue())) {
                    return itemValue;
                }
            }
        }
        return UNKNOWN;
    }

    public String getValue() {
        return value;
    }
}
