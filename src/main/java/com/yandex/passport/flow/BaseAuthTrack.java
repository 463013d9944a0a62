package com.yandex.passport.flow;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.Environment;
import com.yandex.passport.account.LoginProperties;

/**
 * State of one sign-in or registration flow, handed between its screens in their arguments: the
 * properties the flow was started with, the backend track it runs in, and what the user entered
 * so far. Tracks are immutable; the with* methods of the subclasses return changed copies.
 */
public abstract class BaseAuthTrack implements Parcelable {

    /** Key of the track in the arguments of a screen. */
    public static final String KEY_TRACK = "track";

    /**
     * Nothing is checked here; a null track id, login, password or phone number only means the
     * flow has not reached that step yet.
     */
    @NonNull
    private final LoginProperties baseProperties;
    @Nullable
    private final String baseTrackId;
    @Nullable
    private final String baseLogin;
    @Nullable
    private final String basePassword;
    @Nullable
    private final String basePhoneNumber;

    protected BaseAuthTrack(@NonNull LoginProperties properties, @Nullable String trackId, @Nullable String login,
                            @Nullable String password, @Nullable String phoneNumber) {
        this.baseProperties = properties;
        this.baseTrackId = trackId;
        this.baseLogin = login;
        this.basePassword = password;
        this.basePhoneNumber = phoneNumber;
    }

    @NonNull
    public LoginProperties getProperties() {
        return baseProperties;
    }

    /**
     * A final alias of getProperties, so a subclass that overrides getProperties changes both.
     */
    @NonNull
    public final LoginProperties getLoginProperties() {
        return getProperties();
    }

    /** The backend track of the flow, null until one is created. */
    @Nullable
    public String getTrackId() {
        return baseTrackId;
    }

    /**
     * Throws IllegalStateException until the backend track exists, so only screens reached after
     * the track is created should call it.
     */
    @NonNull
    public final String requireTrackId() {
        String trackId = getTrackId();
        if (trackId == null) {
            throw new IllegalStateException("no track id yet");
        }
        return trackId;
    }

    @Nullable
    public String getLogin() {
        return baseLogin;
    }

    @Nullable
    public String getPassword() {
        return basePassword;
    }

    @Nullable
    public String getPhoneNumber() {
        return basePhoneNumber;
    }

    /** The environment the flow signs in to: the one the properties' filter asks for. */
    @NonNull
    public Environment getEnvironment2() {
        return getProperties().getFilter().getPrimaryEnvironment();
    }

    /**
     * Both final accessors go through getEnvironment2, so overriding that one method changes all
     * three.
     */
    @NonNull
    public final Environment getEnvironment() {
        return getEnvironment2();
    }

    @NonNull
    public final Environment requireEnvironment() {
        return getEnvironment2();
    }

    /**
     * Throws IllegalStateException until a phone number has been entered.
     */
    @NonNull
    public final String requirePhoneNumber() {
        String phoneNumber = getPhoneNumber();
        if (phoneNumber == null) {
            throw new IllegalStateException("no phone number yet");
        }
        return phoneNumber;
    }

    /** The sign-in track that continues this flow. */
    @NonNull
    public abstract AuthTrack buildTrackParams();

    /**
     * A final alias of buildTrackParams; each call builds a new track.
     */
    @NonNull
    public final AuthTrack getAuthTrack() {
        return buildTrackParams();
    }

    /** The track this one was started from, if any. */
    @Nullable
    public BaseAuthTrack getParentTrack() {
        return null;
    }

    /**
     * The bundle holds only this track, under KEY_TRACK; the subclass's CREATOR rebuilds it on the
     * other side.
     */
    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_TRACK, this);
        return bundle;
    }
}
