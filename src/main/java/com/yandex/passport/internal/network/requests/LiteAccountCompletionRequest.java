/*
 * Sends the same fields as AccountCompletionRequest, only to the commit_lite path; every other
 * argument is passed through unchanged.
 */
package com.yandex.passport.internal.network.requests;

/**
 * Completes a lite account with a login and password.
 */
public final class LiteAccountCompletionRequest extends AccountCompletionRequest {

    public LiteAccountCompletionRequest(String language, String masterTokenValue, String trackId, String login, String password, String firstName, String lastName) {
        super("/1/bundle/complete/commit_lite/", language, masterTokenValue, trackId, login, password, firstName, lastName);
    }
}
