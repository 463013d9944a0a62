/*
 * Holds a formatted current value and its delta text, which may be a colored span or empty.
 */
package ru.yandex.metrica.ui.dashboard.data;

class ValueDelta {

    private CharSequence value;
    private CharSequence delta;

    ValueDelta(CharSequence value, CharSequence delta) {
        this.value = value;
        this.delta = delta;
    }

    CharSequence getDelta() {
        return delta;
    }

    CharSequence getValue() {
        return value;
    }
}
