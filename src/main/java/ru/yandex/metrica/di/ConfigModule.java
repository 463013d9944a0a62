/*
 * Supplies a new DateRange with both bounds null on every call.
 */
package ru.yandex.metrica.di;

import androidx.annotation.NonNull;

import ru.yandex.metrica.activation.DateRange;

public class ConfigModule {

    @NonNull
    DateRange createConfig() {
        return new DateRange(null, null);
    }

}
