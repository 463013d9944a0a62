package com.yandex.passport.internal.parcelable;

/**
 * Whether an account may be linked with another one.
 */
public enum AccessState {
    UNKNOWN,
    DENIED,
    ALLOWED,
    LINKED;

    /**
     * Nothing is known about the linkage.
     */
    public boolean isEmpty() {
        // Only UNKNOWN counts as empty. DENIED is a known answer, like ALLOWED and LINKED.
        return this == UNKNOWN;
    }
}
