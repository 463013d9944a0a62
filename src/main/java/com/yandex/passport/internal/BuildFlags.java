package com.yandex.passport.internal;

/**
 * Build switches of the library. With skipMetrica set, startup identifiers are not asked from
 * AppMetrica and the locally stored device id is used instead.
 */
public final class BuildFlags {
    /**
     * Kept false, so startup identifiers are asked from AppMetrica.
     */
    public static final boolean skipMetrica = false;

    private BuildFlags() {
    }
}
