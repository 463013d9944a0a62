/*
 * Lists the nine kinds of web page flow, one constant each.
 */
package com.yandex.passport.webcase;

/**
 * Which web case WebViewActivity opens.
 */
public enum PaymentAuthType {
    WEB_RESTORE_PASSWORD,
    CHANGE_PASSWORD,
    VIEW_LEGAL,
    PAYMENT_AUTH,
    SOCIAL_AUTH,
    MAIL_OAUTH,
    BIND_SOCIAL_NATIVE,
    BIND_SOCIAL_WEB,
    NATIVE_SOCIAL_AUTH
}
