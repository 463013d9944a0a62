package com.yandex.passport.flow;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.LoginProperties;

/**
 * State of a sign-in by a link sent to the e-mail (a "lite" account). So far it carries what the
 * sign-in track hands over; the lite screens add their own.
 */
public final class LiteTrack extends BaseAuthTrack {

    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;

    public static final Parcelable.Creator<LiteTrack> CREATOR = new Parcelable.Creator<LiteTrack>() {
        @Override
        public LiteTrack createFromParcel(Parcel in) {
            LoginProperties properties = in.readParcelable(LoginProperties.class.getClassLoader());
            return new LiteTrack(properties, in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString());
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

    @NonNull
    public LiteTrack withName(@Nullable String firstName, @Nullable String lastName) {
        return new LiteTrack(getProperties(), getTrackId(), getLogin(), getPassword(), getPhoneNumber(), firstName,
                lastName);
    }

    @NonNull
    public LiteTrack withTrackId(@Nullable String trackId) {
        return new LiteTrack(getProperties(), trackId, getLogin(), getPassword(), getPhoneNumber(), firstName, lastName);
    }

    @NonNull
    public LiteTrack withPassword(@Nullable String password) {
        return new LiteTrack(getProperties(), getTrackId(), getLogin(), password, getPhoneNumber(), firstName,
                lastName);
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
        dest.writeString(firstName);
        dest.writeString(lastName);
    }

    /** Starts lite tracks. */
    public static final class Companion {
        private Companion() {
        }

        /** The lite sign-in continuing a sign-in track: its track and login go along. */
        @NonNull
        public LiteTrack fromAuthTrack(@NonNull AuthTrack authTrack) {
            return new LiteTrack(authTrack.getProperties(), authTrack.getTrackId(), authTrack.getLogin(), null,
                    authTrack.getPhoneNumber(), null, null);
        }

        @NonNull
        public LiteTrack from(@NonNull AuthTrack authTrack) {
            return fromAuthTrack(authTrack);
        }
    }
}
