/*
 * Reads an int from the injected PrefsStore by calling getCounterId with -1 as its argument on
 * every getValue.
 */
package ru.yandex.metrica.prefs;

import androidx.annotation.NonNull;

import ru.yandex.metrica.tracking.PrefsStore;

public class PrefsInt {

    @NonNull
    private final PrefsStore prefs;

    PrefsInt(@NonNull PrefsStore prefs) {
        this.prefs = prefs;
    }

    public int getValue() {
        return prefs.getCounterId(-1);
    }
}
