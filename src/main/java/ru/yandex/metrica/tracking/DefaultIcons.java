/*
 * Supplies the drawable ids used as the default and fallback icons; both return 0, which Android
 * treats as no resource.
 */
package ru.yandex.metrica.tracking;

import androidx.annotation.DrawableRes;

public class DefaultIcons {
    @DrawableRes
    public static int getDefaultIcon() {
        return 0;
    }

    @DrawableRes
    public static int getFallbackIcon() {
        return 0;
    }
}
