/*
 * Boolean constants for marking features on or off.
 */
package ru.yandex.metrica.tracking;

public class FeatureFlags {
    public final static Boolean ENABLED = true;
    public final static Boolean DISABLED = false;
}
