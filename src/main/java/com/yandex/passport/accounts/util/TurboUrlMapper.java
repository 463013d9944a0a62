/*
 * Maps an https URL to the yandexta scheme by rewriting only its leading scheme; the mapping lives
 * on a shared Companion instance exposed as helper.
 */
package com.yandex.passport.accounts.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.Regex;

public final class TurboUrlMapper {
    public static final Companion helper = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final String toYandexTaUrl(String turboAppIdentifier) {
            Intrinsics.checkNotNullParameter(turboAppIdentifier, "turboAppIdentifier");
            // Replaces the leading https scheme with the turbo app scheme.
            return new Regex("^https://").replace(turboAppIdentifier, "yandexta://");
        }
    }
}
