/*
 * Holds a registration track's id, login, phone and state, together with a static list of state
 * strings that count as complete. The list is built once in the static initializer, and
 * Companion.getCompleteStates returns that same instance, so every caller shares it.
 */
package com.yandex.passport.internal.parcelable;

import java.util.Arrays;
import java.util.List;

public final class RegistrationTrack {
    public static final Companion Companion = new Companion();
    public static final List<String> completeStates;
    public final String trackId;
    public final String login;
    public final String phone;
    public final String state;

    public RegistrationTrack(String trackId, String login, String phone, String state) {
        this.trackId = trackId;
        this.login = login;
        this.phone = phone;
        this.state = state;
    }
    public final String getLogin() {
        return this.login;
    }
    public final String getPhone() {
        final String string = this.phone;
        return string;
    }

    public final String getState() {
        final String string = this.state;
        return string;
    }

    public final String getTrackId() {
        final String string = this.trackId;
        return string;
    }

    static {
        // Arrays.asList gives a fixed-size list backed by an array: add or remove throws
        // UnsupportedOperationException, but set would change the shared list for all callers.
        completeStates = Arrays.asList("complete_social", "complete_social_with_login", "complete_lite", "complete_neophonish", "");
    }

    public static final class Companion {
        private Companion() {
        }

        public final List<String> getCompleteStates() {
            return RegistrationTrack.completeStates;
        }
    }
}
