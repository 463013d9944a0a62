/*
 * Three levels of need for a field, each tied to a lowercase wire string in value;
 * Companion.fromValue maps such a string back to its constant.
 */
package com.yandex.passport.internal.parcelable;

public enum Necessity {
    NOT_USED("not_used"),
    OPTIONAL("optional"),
    REQUIRED("required");

    public static final Necessity.Companion Companion = new Necessity.Companion();
    public final String value;

    Necessity(String value) {
        this.value = value;
    }

    public static final class Companion {
        private Companion() {
        }

        // Unknown values fall back to NOT_USED.
        public final Necessity fromValue(String value) {
            Necessity necessity = null;
            for (Necessity candidate : Necessity.values()) {
                // The comparison is exact and case-sensitive, so "Required" matches nothing; a
                // null argument also matches nothing and so becomes NOT_USED.
                if (candidate.value.equals(value)) {
                    necessity = candidate;
                    break;
                }
            }
            return necessity == null ? Necessity.NOT_USED : necessity;
        }
    }
}
