/*
 * Contract converting a possibly null value of type T into non-null display text.
 */
package ru.yandex.metrica.format;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Formatter<T> {

    @NonNull
    CharSequence format(@Nullable T object);

}
