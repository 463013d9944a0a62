package com.yandex.pulse.visibility;

/**
 * Whether the app shows an activity, and whether the device is charging.
 */
public final class ForegroundState {
    /**
     * Immutable; the monitor replaces the whole object on each change, so listeners may keep it.
     */
    public final boolean isForeground;
    public final boolean isCharging;

    public ForegroundState(boolean isForeground, boolean isCharging) {
        this.isForeground = isForeground;
        this.isCharging = isCharging;
    }
}
