package com.yandex.passport.flow;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.LoginProperties;

import java.util.Collections;
import java.util.List;

/**
 * State of a registration flow: what the user entered so far and why the registration started.
 * So far it carries what the sign-in track hands over; the registration screens add their own.
 */
public final class RegTrack extends BaseAuthTrack implements LoginSuggestionsProvider {

    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;
    public static final Companion Factory = Companion;

    public static final Parcelable.Creator<RegTrack> CREATOR = new Parcelable.Creator<RegTrack>() {
        @Override
        public RegTrack createFromParcel(Parcel in) {
            LoginProperties properties = in.readParcelable(LoginProperties.class.getClassLoader());
            RegTrack track = new RegTrack(properties, in.readString(), in.readString(), in.readString(), in.readString(),
                    RegistrationOrigin.valueOf(in.readString()), MailingSubscription.valueOf(in.readString()));
            track.firstName = in.readString();
            track.lastName = in.readString();
            return track;
        }

        @Override
        public RegTrack[] newArray(int size) {
            return new RegTrack[size];
        }
    };

    @NonNull
    private final RegistrationOrigin origin;
    /** The user's answer to the "unsubscribe from mailings" checkbox. */
    @NonNull
    private final MailingSubscription unsubscribeMailing;
    /** The names the user gave, carried over by every copy. */
    @Nullable
    private String firstName;
    @Nullable
    private String lastName;

    private RegTrack(@NonNull LoginProperties properties, @Nullable String trackId, @Nullable String login,
                     @Nullable String password, @Nullable String phoneNumber, @NonNull RegistrationOrigin origin,
                     @NonNull MailingSubscription unsubscribeMailing) {
        super(properties, trackId, login, password, phoneNumber);
        this.origin = origin;
        this.unsubscribeMailing = unsubscribeMailing;
    }

    @NonNull
    public RegistrationOrigin getOrigin() {
        return origin;
    }

    @NonNull
    public RegistrationOrigin getRegOrigin() {
        return origin;
    }

    /** A neophonish account restoring its access registers without the legal screen. */
    public boolean isNeophonishRegistration() {
        return origin == RegistrationOrigin.NEOPHONISH_RESTORE || origin == RegistrationOrigin.NEOPHONISH_RESTORE_PASSWORD;
    }

    /** The terms are shown only to those who create an account, not to those restoring one. */
    public boolean shouldHideLegal() {
        return !origin.isRegistration();
    }

    @NonNull
    public MailingSubscription getUnsubscribeMailing() {
        return unsubscribeMailing;
    }

    @NonNull
    public RegTrack withMailingSubscription(@NonNull MailingSubscription unsubscribeMailing) {
        return new RegTrack(getProperties(), getTrackId(), getLogin(), getPassword(), getPhoneNumber(), origin, unsubscribeMailing).named(firstName, lastName);
    }

    @NonNull
    public RegTrack withTrackId(@Nullable String trackId) {
        return new RegTrack(getProperties(), trackId, getLogin(), getPassword(), getPhoneNumber(), origin, unsubscribeMailing).named(firstName, lastName);
    }

    @NonNull
    public RegTrack withPhoneNumber(@Nullable String phoneNumber) {
        return new RegTrack(getProperties(), getTrackId(), getLogin(), getPassword(), phoneNumber, origin, unsubscribeMailing).named(firstName, lastName);
    }

    @NonNull
    public RegTrack withLogin(@Nullable String login) {
        return new RegTrack(getProperties(), getTrackId(), login, getPassword(), getPhoneNumber(), origin, unsubscribeMailing).named(firstName, lastName);
    }

    @NonNull
    public RegTrack withName(@Nullable String firstName, @Nullable String lastName) {
        return new RegTrack(getProperties(), getTrackId(), getLogin(), getPassword(), getPhoneNumber(), origin, unsubscribeMailing).named(firstName, lastName);
    }

    /** Sets the names on a copy just made. */
    @NonNull
    private RegTrack named(@Nullable String firstName, @Nullable String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
        return this;
    }

    @Nullable
    public String getFirstName() {
        return firstName;
    }

    @Nullable
    public String getLastName() {
        return lastName;
    }

    /** Both names are known, so no name screen is needed. */
    public boolean hasUsername() {
        return firstName != null && lastName != null;
    }

    /** The registration screens fetch no login suggestions for the login choice. */
    @NonNull
    @Override
    public List<String> getSuggestions() {
        return Collections.emptyList();
    }

    @NonNull
    @Override
    public AuthTrack buildTrackParams() {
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
        dest.writeString(origin.name());
        dest.writeString(unsubscribeMailing.name());
        dest.writeString(firstName);
        dest.writeString(lastName);
    }

    /** Starts registration tracks. */
    public static final class Companion {
        private Companion() {
        }

        @NonNull
        public RegTrack create(@NonNull LoginProperties properties, @NonNull RegistrationOrigin origin) {
            return new RegTrack(properties, null, null, null, null, origin, MailingSubscription.NOT_SHOWED);
        }

        /** Registration continuing a sign-in: the track and what was entered there go along. */
        @NonNull
        public RegTrack fromAuthTrack(@NonNull AuthTrack authTrack, @NonNull RegistrationOrigin origin) {
            return new RegTrack(authTrack.getProperties(), authTrack.getTrackId(), authTrack.getLogin(),
                    authTrack.getPassword(), authTrack.getPhoneNumber(), origin, MailingSubscription.NOT_SHOWED);
        }

        @NonNull
        public RegTrack fromAuthTrack(@NonNull AuthTrack authTrack) {
            return fromAuthTrack(authTrack, RegistrationOrigin.REGISTRATION);
        }

        @NonNull
        public RegTrack from(@NonNull AuthTrack authTrack, @NonNull RegistrationOrigin origin) {
            return fromAuthTrack(authTrack, origin);
        }

        @NonNull
        public RegTrack from(@NonNull AuthTrack authTrack) {
            return fromAuthTrack(authTrack);
        }
    }

    /** Why the registration was started; kept in the reports of its screens. */
    public enum RegistrationOrigin {
        REGISTRATION,
        LOGIN_RESTORE,
        REGISTRATION_ACCOUNT_NOT_FOUND,
        NEOPHONISH_RESTORE,
        NEOPHONISH_RESTORE_PASSWORD,
        TURBO_AUTH_AUTH,
        TURBO_AUTH_REG;

        /** The name in the reports, e.g. "turbo_auth_reg". */
        public final String getValue() {
            return name().toLowerCase(java.util.Locale.US);
        }

        public final boolean isTurboAuth() {
            return this == TURBO_AUTH_AUTH || this == TURBO_AUTH_REG;
        }

        public final boolean isRegistration() {
            return this == REGISTRATION || this == REGISTRATION_ACCOUNT_NOT_FOUND || this == TURBO_AUTH_REG;
        }
    }
}
