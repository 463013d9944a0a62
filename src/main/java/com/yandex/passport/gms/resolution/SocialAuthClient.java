package com.yandex.passport.gms.resolution;

/**
 * Saves and reads sign-in credentials through the device's credential store, where it has one.
 */
public interface SocialAuthClient {
}
