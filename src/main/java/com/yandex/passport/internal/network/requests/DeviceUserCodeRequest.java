package com.yandex.passport.internal.network.requests;

/**
 * Approves the sign-in of another device by its code.
 */
public final class DeviceUserCodeRequest extends UserCodeRequest {

    public DeviceUserCodeRequest(String masterTokenValue, String userCode, String clientId, String language) {
        // UserCodeRequest's form sent to the device authorization commit path.
        super("/1/bundle/device_authorize/commit/", masterTokenValue, userCode, clientId, language);
    }
}
