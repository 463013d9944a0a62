package com.yandex.passport.api;

/**
 * Configuration of social networks to be represented in a login screen.
 * <p>
 * If name of the enum constant contains MAILISH it means the enum
 * constant is mail service, otherwise it is social network.
 */
public enum PassportSocialConfiguration {
    /**
     * Only the SOCIAL_ constants pass true, which matches the MAILISH naming rule above.
     */
    SOCIAL_VKONTAKTE(true),
    SOCIAL_FACEBOOK(true),
    SOCIAL_TWITTER(true),
    SOCIAL_ODNOKLASSNIKI(true),
    SOCIAL_MAILRU(true),
    SOCIAL_GOOGLE(true),
    MAILISH_GOOGLE(false),
    MAILISH_OUTLOOK(false),
    MAILISH_MAILRU(false),
    MAILISH_YAHOO(false),
    MAILISH_RAMBLER(false),
    MAILISH_OTHER(false);

    PassportSocialConfiguration(boolean isSocial) {
    }
}
