/*
 * Gender constants, each carrying several accepted spellings; toString gives the first spelling
 * and Companion.from maps any spelling back to its constant.
 */
package com.yandex.passport.api;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum PassportPersonProfile$PassportGender {
    MALE("male", "m", "1"),
    FEMALE("female", "f", "2"),
    UNKNOWN("unknown", "u", "0");

    public static final Companion Companion = new Companion(null);
    public final String[] variants;

    PassportPersonProfile$PassportGender(String... vars) {
        this.variants = vars;
    }

    public final String[] getVariants() {
        return this.variants;
    }

    /**
     * Returns the first variant, e.g. "unknown" for UNKNOWN, so the long lowercase word is the
     * printed form.
     */
    public String toString() {
        return this.variants[0];
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Scans constants in declaration order and each one's variants in order, returning the
         * first exact, case-sensitive match; e.g. "f" gives FEMALE, while "Male" matches nothing
         * and yields null, so callers must handle a null result.
         */
        public final PassportPersonProfile$PassportGender from(String str) {
            Intrinsics.checkNotNullParameter(str, "str");
            PassportPersonProfile$PassportGender[] genderArrValues = PassportPersonProfile$PassportGender.values();
            int genderArrLength = genderArrValues.length;
            for (int i = 0; i < genderArrLength; i++) {
                PassportPersonProfile$PassportGender gender = genderArrValues[i];
                String[] gVariants = gender.getVariants();
                for (String variant : gVariants) {
                    if (Intrinsics.areEqual((Object) str, (Object) variant)) {
                        return gender;
                    }
                }
            }
            return null;
        }
    }
}
