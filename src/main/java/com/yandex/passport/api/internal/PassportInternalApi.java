/*
 * Marker interface extending PassportApi with no members of its own.
 */
package com.yandex.passport.api.internal;

import com.yandex.passport.api.PassportApi;

public interface PassportInternalApi extends PassportApi {
}
