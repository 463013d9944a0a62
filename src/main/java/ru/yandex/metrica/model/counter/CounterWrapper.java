package ru.yandex.metrica.model.counter;

import com.google.gson.annotations.SerializedName;

/**
 * One counter under a top-level application key.
 */
public class CounterWrapper {

    /**
     * Gson fills this from the "application" key; it stays null when the key is absent.
     */
    @SerializedName("application")
    private Counter counter;

    public Counter getCounter() {
        return counter;
    }
}
