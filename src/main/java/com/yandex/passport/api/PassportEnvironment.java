package com.yandex.passport.api;

/**
 * Environment within Passport which this SDK works.
 */
public interface PassportEnvironment {

    /**
     * Each environment constant, such as Environment.PRODUCTION, supplies its own value.
     */
    int getInteger();

}
