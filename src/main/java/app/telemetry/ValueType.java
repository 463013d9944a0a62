/*
 * Names the value kinds a ParameterEvent can carry, each with a fixed lowercase string from
 * getValue.
 */
package app.telemetry;

import org.jetbrains.annotations.NotNull;

public enum ValueType {
    STRING("string"),
    FLOAT("float"),
    INTEGER("integer");


    private final String value;

    private ValueType(String str) {
        this.value = str;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
