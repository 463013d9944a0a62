/*
 * Enum-like value with a raw string and a name resolved through a Context.
 */
package ru.yandex.metrica.model;

import android.content.Context;

import androidx.annotation.NonNull;

public interface IExtendedEnum {

    String getValue();

    String getName(@NonNull Context context);
}
