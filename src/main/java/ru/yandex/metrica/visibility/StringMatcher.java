/*
 * Holds a static check of a text against a pattern.
 */
package ru.yandex.metrica.visibility;

import androidx.annotation.NonNull;

public class StringMatcher {

    public static boolean isMatching(@NonNull String text, @NonNull String pattern) {
        return false;
    }
}
