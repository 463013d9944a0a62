/*
 * Exposes the int held by a PrefsInt as an id, reading it again on each getId call.
 */
package ru.yandex.metrica.prefs;

import androidx.annotation.NonNull;

public class StoredId {

    @NonNull
    private final PrefsInt prefsInt;

    public StoredId(@NonNull PrefsInt prefsInt) {
        this.prefsInt = prefsInt;
    }

    public int getId() {
        return prefsInt.getValue();
    }
}
