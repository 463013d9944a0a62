package com.yandex.passport.api.internal;

import com.yandex.passport.api.PassportLoginProperties;

/**
 * Internal extension of {@link PassportLoginProperties}, not a part of the public API.
 */

public interface PassportLoginPropertiesInternal extends PassportLoginProperties {

    String getApplicationPackageName();

    /**
     * Declares nothing beyond PassportLoginProperties.Builder; it is only a distinct type.
     */
    interface Builder extends PassportLoginProperties.Builder {

    }
}
