/*
 * Holds a single success flag that this class only exposes for reading.
 */
package ru.yandex.metrica.model;

public class SuccessResponse {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
