/*
 * Keeps an on/off flag in the stored report options, counting a missing value as enabled, and
 * saves storage on every change.
 */
package com.yandex.pulse.proto;

class BooleanSetting {
    private final PulseStorage storage;
    private final boolean enabled;

    BooleanSetting(PulseStorage storage) {
        this.storage = storage;
        enabled = loadEnabled();
    }

    private boolean loadEnabled() {
        return settings().enabled == null ? true : settings().enabled;
    }

    private ReportOptions settings() {
        if (storage.data().options == null) {
            storage.data().options = new ReportOptions();
        }
        return storage.data().options;
    }

    /**
     * Reports the value loaded in the constructor; a later setEnabled on the same instance does
     * not refresh it.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        settings().enabled = enabled;
        storage.save();
    }
}
