/*
 * Boolean constants for switching features on or off, with the same values as FeatureFlags.
 */
package ru.yandex.metrica.tracking;

public class FeatureSwitches {
    public static final Boolean ENABLED = true;
    public static final Boolean DISABLED = false;
}
