/*
 * Declares one callback for each auth step a web flow can show.
 */
package com.yandex.passport.authlinks;

public interface AuthRouter {
    void showLogin();

    void showRegistration();

    void showCaptcha();

    void showPhoneAuth();

    void showAuthCode();
}
