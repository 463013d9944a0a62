/*
 * Reuses AccountCompletionRequest with the commit_social path fixed, passing the other seven
 * values through unchanged in the order the superclass takes them.
 */
package com.yandex.passport.internal.network.requests;

/**
 * Completes a social account with a login and password.
 */
public final class SocialAccountCompletionRequest extends AccountCompletionRequest {

    public SocialAccountCompletionRequest(String language, String masterTokenValue, String trackId, String login, String password, String firstName, String lastName) {
        super("/1/bundle/complete/commit_social/", language, masterTokenValue, trackId, login, password, firstName, lastName);
    }
}
