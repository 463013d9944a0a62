/*
 * Three modes selected by ordinal through the native_to_browser_exp enum flag.
 */
package com.yandex.passport.experiments;

public enum NativeToBrowserMode {
    OFF, AS_DIALOG, AS_CHECKBOX;

    private NativeToBrowserMode() {
    }
}
