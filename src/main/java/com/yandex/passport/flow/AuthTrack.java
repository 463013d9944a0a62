package com.yandex.passport.flow;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.LoginProperties;

/**
 * State of a sign-in flow: the login the user entered, the backend track, the password and the
 * phone number once given. So far it carries what the account-level flows (binding a phone) hand
 * over; the screens of the sign-in UI add their own state.
 */
public final class AuthTrack extends BaseAuthTrack {

    public static final Companion Companion = new Companion();
    public static final Companion Factory = Companion;
    public static final Companion Builder = Companion;

    public static final Parcelable.Creator<AuthTrack> CREATOR = new Parcelable.Creator<AuthTrack>() {
        @Override
        public AuthTrack createFromParcel(Parcel in) {
            LoginProperties properties = in.readParcelable(LoginProperties.class.getClassLoader());
            return new AuthTrack(properties, in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readInt() != 0);
        }

        @Override
        public AuthTrack[] newArray(int size) {
            return new AuthTrack[size];
        }
    };

    private final boolean allowPhoneEdit;

    private AuthTrack(@NonNull LoginProperties properties, @Nullable String trackId, @Nullable String login,
                      @Nullable String password, @Nullable String phoneNumber, boolean allowPhoneEdit) {
        super(properties, trackId, login, password, phoneNumber);
        this.allowPhoneEdit = allowPhoneEdit;
    }

    /** Whether the user may change the phone number offered to them. */
    public boolean isAllowPhoneEdit() {
        return allowPhoneEdit;
    }

    @NonNull
    public AuthTrack withTrackId(@Nullable String trackId) {
        return new AuthTrack(getProperties(), trackId, getLogin(), getPassword(), getPhoneNumber(), allowPhoneEdit);
    }

    @NonNull
    public AuthTrack withLogin(@Nullable String login) {
        return new AuthTrack(getProperties(), getTrackId(), login, getPassword(), getPhoneNumber(), allowPhoneEdit);
    }

    @NonNull
    public AuthTrack withPassword(@Nullable String password) {
        return new AuthTrack(getProperties(), getTrackId(), getLogin(), password, getPhoneNumber(), allowPhoneEdit);
    }

    @NonNull
    public AuthTrack withPhoneNumber(@Nullable String phoneNumber) {
        return new AuthTrack(getProperties(), getTrackId(), getLogin(), getPassword(), phoneNumber, allowPhoneEdit);
    }

    @NonNull
    public AuthTrack withAllowPhoneEdit(boolean allowPhoneEdit) {
        return new AuthTrack(getProperties(), getTrackId(), getLogin(), getPassword(), getPhoneNumber(), allowPhoneEdit);
    }

    @NonNull
    @Override
    public AuthTrack buildTrackParams() {
        return this;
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
        dest.writeInt(allowPhoneEdit ? 1 : 0);
    }

    /** Starts tracks. */
    public static final class Companion {
        private Companion() {
        }

        /** A new track for the properties the flow was started with. */
        @NonNull
        public AuthTrack create(@NonNull LoginProperties properties) {
            return new AuthTrack(properties, null, null, null, null, true);
        }

        @NonNull
        public AuthTrack from(@NonNull LoginProperties properties) {
            return create(properties);
        }

        @NonNull
        public AuthTrack fromProperties(@NonNull LoginProperties properties) {
            return create(properties);
        }
    }
}
