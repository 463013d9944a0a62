package com.yandex.passport.gms.resolution;

/**
 * The client used where the device has no credential store: it keeps nothing.
 */
public class DefaultSocialClient implements SocialAuthClient {
}
