/*
 * Reuses AccountCompletionRequest for the commit_neophonish path with the login set to null, so
 * applyTo adds the login field with a null value.
 */
package com.yandex.passport.internal.network.requests;

/**
 * Completes a phone account with a password.
 */
public final class NeophonishAccountCompletionRequest extends AccountCompletionRequest {

    public NeophonishAccountCompletionRequest(String language, String masterTokenValue, String trackId, String password, String firstName, String lastName) {
        super("/1/bundle/complete/commit_neophonish/", language, masterTokenValue, trackId, null, password, firstName, lastName);
    }
}
