/*
 * Holds the state of an e-mail link sign-in or registration as an immutable track. The base fields
 * live in the parent and the name in final fields. The flow flag, counters and necessity sit in
 * private fields that only copy and the parcel reader set. Every with* method builds a fresh
 * instance through copy, which carries all extra fields over, and then changes one field on that
 * new instance only. writeToParcel and CREATOR must keep the same field order for the track to
 * survive being passed between screens.
 */
package com.yandex.passport.flow;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.internal.parcelable.LiteDataNecessity;
import com.yandex.passport.internal.parcelable.Necessity;

/**
 * State of a sign-in by a link sent to the e-mail (a "lite" account). So far it carries what the
 * sign-in track hands over; the lite screens add their own.
 */
public final class LiteTrack extends BaseAuthTrack {

    /**
     * Both names point at the same instance, so callers may use either.
     */
    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;

    /**
     * Reads the fields in exactly the order writeToParcel writes them: properties, the four base
     * strings, the two names, then the flag, e-mail, necessity, both counters and the mailing
     * name. Changing one side without the other shifts every later field.
     */
    public static final Parcelable.Creator<LiteTrack> CREATOR = new Parcelable.Creator<LiteTrack>() {
        @Override
        public LiteTrack createFromParcel(Parcel in) {
            LoginProperties properties = in.readParcelable(LoginProperties.class.getClassLoader());
            LiteTrack track = new LiteTrack(properties, in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString());
            // The flag travels as an int: 1 for a sign-in of an existing account, 0 for a
            // registration.
            track.authFlow = in.readInt() != 0;
            track.email = in.readString();
            track.liteDataNecessity = in.readParcelable(LiteDataNecessity.class.getClassLoader());
            track.pollIntervalSeconds = in.readInt();
            track.expiresInSeconds = in.readInt();
            // Only the mailing choice is parcelled, by its enum name, so RegistrationParams is
            // rebuilt around it. valueOf throws on a name that matches no constant.
            track.registrationParams = new RegistrationParams(MailingSubscription.valueOf(in.readString()));
            return track;
        }

        @Override
        public LiteTrack[] newArray(int size) {
            return new LiteTrack[size];
        }
    };

    /** The name the user entered on the lite registration screens, null until then. */
    @Nullable
    private final String firstName;
    @Nullable
    private final String lastName;

    /** A sign-in of an existing account; otherwise the link registers a new one. */
    private boolean authFlow;
    /** Where the link went. */
    @Nullable
    private String email;
    /** What the new account still needs (phone, name, password), as the link's status tells. */
    @NonNull
    private LiteDataNecessity liteDataNecessity = LiteDataNecessity.EMPTY;
    /** How often to ask whether the link was opened and when it expires, 0 for the defaults. */
    private int pollIntervalSeconds;
    private int expiresInSeconds;
    @NonNull
    private RegistrationParams registrationParams = new RegistrationParams(MailingSubscription.NOT_SHOWED);

    /**
     * The constructor is private, so tracks come only from the Companion, the parcel reader or
     * copy. The extra fields keep their defaults until one of those sets them.
     */
    private LiteTrack(@NonNull LoginProperties properties, @Nullable String trackId, @Nullable String login,
                      @Nullable String password, @Nullable String phoneNumber, @Nullable String firstName,
                      @Nullable String lastName) {
        super(properties, trackId, login, password, phoneNumber);
        this.firstName = firstName;
        this.lastName = lastName;
    }

    @Nullable
    public String getFirstName() {
        return firstName;
    }

    @Nullable
    public String getLastName() {
        return lastName;
    }

    /** This track with the given base fields and name, the rest kept. */
    @NonNull
    private LiteTrack copy(@Nullable String trackId, @Nullable String login, @Nullable String password,
                           @Nullable String phoneNumber, @Nullable String firstName, @Nullable String lastName) {
        // A fresh instance is needed because the name fields are final. The mutable extras are
        // then copied so that no with* method loses them.
        LiteTrack track = new LiteTrack(getProperties(), trackId, login, password, phoneNumber, firstName, lastName);
        track.authFlow = authFlow;
        track.email = email;
        track.liteDataNecessity = liteDataNecessity;
        track.pollIntervalSeconds = pollIntervalSeconds;
        track.expiresInSeconds = expiresInSeconds;
        track.registrationParams = registrationParams;
        return track;
    }

    @NonNull
    public LiteTrack withAuthFlow(boolean authFlow) {
        // Copying through withTrackId with the current id gives an identical fresh track, so
        // setting the flag on it leaves this track unchanged. The other single-field with* methods
        // follow the same pattern.
        LiteTrack track = withTrackId(getTrackId());
        track.authFlow = authFlow;
        return track;
    }

    /**
     * A track built by fromAuthTrack keeps the default false flag, so it counts as a registration
     * until create or withAuthFlow(true) marks it a sign-in.
     */
    public boolean isRegistration() {
        return !authFlow;
    }

    public boolean isRegistrationRequired() {
        return isRegistration();
    }

    @Nullable
    public String getEmail() {
        // Falls back to the login when no e-mail was handed over. For example, a track whose login
        // is set and whose magic-link e-mail was null reports the login.
        return email != null ? email : getLogin();
    }

    @NonNull
    public LiteDataNecessity getLiteDataNecessity() {
        return liteDataNecessity;
    }

    @NonNull
    public LiteTrack withLiteDataNecessity(@NonNull LiteDataNecessity liteDataNecessity) {
        LiteTrack track = withTrackId(getTrackId());
        track.liteDataNecessity = liteDataNecessity;
        return track;
    }

    /** The phone may be left out unless the account requires it; so may the name. */
    public boolean canSkip() {
        return liteDataNecessity.getPhone() != Necessity.REQUIRED;
    }

    public boolean isNameSkippable() {
        return liteDataNecessity.getName() != Necessity.REQUIRED;
    }

    /**
     * Unlike canSkip and isNameSkippable, this one checks the password's necessity.
     */
    public boolean isSkipAllowed() {
        return liteDataNecessity.getPassword() != Necessity.REQUIRED;
    }

    public int getPollIntervalSeconds() {
        return pollIntervalSeconds;
    }

    public int getExpiresInSeconds() {
        return expiresInSeconds;
    }

    @NonNull
    public LiteTrack withCounters(int pollIntervalSeconds, int expiresInSeconds) {
        // Both counters are replaced together on the copy, so one can't be changed without
        // restating the other.
        LiteTrack track = withTrackId(getTrackId());
        track.pollIntervalSeconds = pollIntervalSeconds;
        track.expiresInSeconds = expiresInSeconds;
        return track;
    }

    @NonNull
    public RegistrationParams getRegistrationParams() {
        return registrationParams;
    }

    @NonNull
    public LiteTrack withRegistrationParams(@NonNull RegistrationParams registrationParams) {
        LiteTrack track = withTrackId(getTrackId());
        track.registrationParams = registrationParams;
        return track;
    }

    @NonNull
    public LiteTrack withPhoneNumber(@Nullable String phoneNumber) {
        return copy(getTrackId(), getLogin(), getPassword(), phoneNumber, firstName, lastName);
    }

    @NonNull
    public LiteTrack withName(@Nullable String firstName, @Nullable String lastName) {
        return copy(getTrackId(), getLogin(), getPassword(), getPhoneNumber(), firstName, lastName);
    }

    @NonNull
    public LiteTrack withTrackId(@Nullable String trackId) {
        return copy(trackId, getLogin(), getPassword(), getPhoneNumber(), firstName, lastName);
    }

    @NonNull
    public LiteTrack withPassword(@Nullable String password) {
        return copy(getTrackId(), getLogin(), password, getPhoneNumber(), firstName, lastName);
    }

    @NonNull
    @Override
    public AuthTrack buildTrackParams() {
        // Only the properties, track id and login pass back into the sign-in track. The password,
        // phone, names and lite fields stay here.
        return AuthTrack.Companion.create(getProperties()).withTrackId(getTrackId()).withLogin(getLogin());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(getProperties(), flags);
        dest.writeString(getTrackId());
        dest.writeString(getLogin());
        dest.writeString(getPassword());
        dest.writeString(getPhoneNumber());
        dest.writeString(firstName);
        dest.writeString(lastName);
        // Written as 1 or 0 to match the reader's != 0 test.
        dest.writeInt(authFlow ? 1 : 0);
        dest.writeString(email);
        dest.writeParcelable(liteDataNecessity, flags);
        dest.writeInt(pollIntervalSeconds);
        dest.writeInt(expiresInSeconds);
        // The mailing enum name stands in for the whole RegistrationParams, since it is that
        // class's only field.
        dest.writeString(registrationParams.mailing.name());
    }

    /** What the new account's registration sends besides the name: the mailing choice. */
    public static final class RegistrationParams {
        @NonNull
        public final MailingSubscription mailing;

        public RegistrationParams(@NonNull MailingSubscription mailing) {
            this.mailing = mailing;
        }

        @NonNull
        public RegistrationParams withMailing(@NonNull MailingSubscription mailing) {
            // Returns a new instance rather than changing this one, so params held by a track are
            // never altered under it.
            return new RegistrationParams(mailing);
        }
    }

    /** Starts lite tracks. */
    public static final class Companion {
        private Companion() {
        }

        /** The lite sign-in continuing a sign-in track: its track and login go along. */
        @NonNull
        public LiteTrack fromAuthTrack(@NonNull AuthTrack authTrack) {
            // The password and names are not carried over. The e-mail comes from the sign-in
            // track's magic-link e-mail; when that is null, getEmail falls back to the login.
            LiteTrack track = new LiteTrack(authTrack.getProperties(), authTrack.getTrackId(), authTrack.getLogin(), null,
                    authTrack.getPhoneNumber(), null, null);
            track.email = authTrack.getMagicLinkEmail();
            return track;
        }

        /** The sign-in of an existing account by a link. */
        @NonNull
        public LiteTrack create(@NonNull AuthTrack authTrack) {
            // fromAuthTrack leaves the flag false, so it is set here to mark a sign-in of an
            // existing account rather than a registration.
            return fromAuthTrack(authTrack).withAuthFlow(true);
        }

        @NonNull
        public LiteTrack from(@NonNull AuthTrack authTrack) {
            return fromAuthTrack(authTrack);
        }
    }
}
