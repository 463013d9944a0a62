package com.yandex.passport.api;

/**
 * Supplies the push token that accounts are subscribed to pushes with. Set by the host
 * application in {@link PassportProperties}; none is set by default.
 */
public interface PassportPushTokenProvider {
}
