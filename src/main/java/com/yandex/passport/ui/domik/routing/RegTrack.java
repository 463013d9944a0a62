/*
 * Carries a social account's registration from screen to screen: the account, the login action,
 * the backend state, canGoBack, language, country and login suggestions, plus the track id, login,
 * password and phone held by the base track. Every with* method builds a new track from this one's
 * fields with one or two values replaced, and keepNames copies the entered first and last name
 * onto it, so those names survive each step. The track moves between screens as a Parcelable, and
 * writeToParcel and the CREATOR must read and write the fields in the same order. Companion.create
 * starts a track, and buildTrackParams hands on only the track id and the login.
 */
package com.yandex.passport.ui.domik.routing;

import java.util.Collections;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.flow.BaseAuthTrack;
import com.yandex.passport.flow.LoginSuggestions;

import java.util.List;

/**
 * State of the registration that completes a social account: the account, the state the backend
 * reports for it ("complete_social", "complete_neophonish", ...) and what the user entered so far.
 */
public final class RegTrack extends BaseAuthTrack implements LoginSuggestions {

    public static final Companion Companion = new Companion();

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Moving a field on either
     * side shifts every value read after it.
     */
    public static final Parcelable.Creator<RegTrack> CREATOR = new Parcelable.Creator<RegTrack>() {
        @Override
        public RegTrack createFromParcel(Parcel in) {
            // loginAction travels as its enum name and comes back through valueOf, so renaming a
            // constant breaks restoring a saved track. canGoBack travels as 1 or 0, and any
            // nonzero value reads back as true.
            RegTrack track = new RegTrack(in.readParcelable(LoginProperties.class.getClassLoader()), in.readString(),
                    in.readString(), in.readString(), in.readString(),
                    in.readParcelable(MasterAccount.class.getClassLoader()),
                    PassportLoginAction.valueOf(in.readString()), in.readString(), in.readInt() != 0,
                    in.readString(), in.readString(), in.createStringArrayList());
            // The constructor takes no names, so they are set on the built track. A null name
            // brings back the fallback to the account's own name.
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
    private final MasterAccount masterAccount;
    @NonNull
    private final PassportLoginAction loginAction;
    @Nullable
    private final String state;
    private final boolean canGoBack;
    /** Registration language, country of the phone and the logins the backend suggests. */
    @Nullable
    private final String language;
    @Nullable
    private final String country;
    @Nullable
    private final List<String> loginSuggestions;
    /** The name the user entered, which takes the place of the social account's. */
    @Nullable
    private String firstName;
    /**
     * Like firstName, this is not final. It is set only on a freshly built copy, by keepNames,
     * withCredentials and the parcel reader, and never on a track already handed out.
     */
    @Nullable
    private String lastName;

    private RegTrack(@NonNull LoginProperties properties, @Nullable String trackId, @Nullable String login,
                     @Nullable String password, @Nullable String phoneNumber, @NonNull MasterAccount masterAccount,
                     @NonNull PassportLoginAction loginAction, @Nullable String state, boolean canGoBack,
                     @Nullable String language, @Nullable String country, @Nullable List<String> loginSuggestions) {
        super(properties, trackId, login, password, phoneNumber);
        this.masterAccount = masterAccount;
        this.loginAction = loginAction;
        this.state = state;
        this.canGoBack = canGoBack;
        this.language = language;
        this.country = country;
        this.loginSuggestions = loginSuggestions;
    }

    @NonNull
    public MasterAccount getMasterAccount() {
        return masterAccount;
    }

    @NonNull
    public PassportLoginAction getLoginAction() {
        return loginAction;
    }

    /** The backend's registration state of the account, null until the registration starts. */
    @Nullable
    public String getState() {
        return state;
    }

    /**
     * Returns the same registration state as getState.
     */
    @Nullable
    public String getAction() {
        return state;
    }

    /** Whether leaving the registration returns to an earlier screen. */
    public boolean canGoBack() {
        return canGoBack;
    }

    /** Only a registration the app itself asked for (for a given account) can't be skipped. */
    public boolean isSkipAllowed() {
        // A null uid in the social registration properties means no particular account was
        // requested, so skipping is allowed.
        return getProperties().getSocialRegistrationProperties().getUid() == null;
    }

    public boolean hasLogin() {
        return getLogin() != null;
    }

    public boolean isPreferPhonishAuth() {
        return getProperties().getVisualProperties().isPreferPhonishAuth();
    }

    @Nullable
    public String getFirstName() {
        // A name the user entered wins over the account's. For example, entered null and account
        // "Ann" gives "Ann", while entered "Anna" gives "Anna".
        return firstName != null ? firstName : masterAccount.getUserInfo().getFirstName();
    }

    @Nullable
    public String getLastName() {
        return lastName != null ? lastName : masterAccount.getUserInfo().getLastName();
    }

    @NonNull
    public RegTrack withCredentials(@Nullable String firstName, @Nullable String lastName) {
        // The copy goes through withTrackId with the unchanged track id, which already carries the
        // old names, and then both names are overwritten. Passing null for one of them makes it
        // fall back to the account's name.
        RegTrack track = withTrackId(getTrackId());
        track.firstName = firstName;
        track.lastName = lastName;
        return track;
    }

    @NonNull
    private RegTrack keepNames(@NonNull RegTrack track) {
        // Mutates only the new copy and leaves this track as it is. Without it, every with* step
        // would drop the entered names, and the getters would quietly return the social account's
        // names instead.
        track.firstName = firstName;
        track.lastName = lastName;
        return track;
    }

    @NonNull
    public RegTrack withTrackId(@Nullable String trackId) {
        return keepNames(new RegTrack(getProperties(), trackId, getLogin(), getPassword(), getPhoneNumber(), masterAccount,
                loginAction, state, canGoBack, language, country, loginSuggestions));
    }

    @NonNull
    public RegTrack withPhoneNumber(@Nullable String phoneNumber) {
        return keepNames(new RegTrack(getProperties(), getTrackId(), getLogin(), getPassword(), phoneNumber, masterAccount,
                loginAction, state, canGoBack, language, country, loginSuggestions));
    }

    @NonNull
    public RegTrack withState(@Nullable String state) {
        return keepNames(new RegTrack(getProperties(), getTrackId(), getLogin(), getPassword(), getPhoneNumber(),
                masterAccount, loginAction, state, canGoBack, language, country, loginSuggestions));
    }

    @Nullable
    public String getLanguage() {
        return language;
    }

    /** The account's master token, which the registration calls of the backend take. */
    @NonNull
    public MasterToken getTrack() {
        return masterAccount.getMasterToken();
    }

    @NonNull
    public RegTrack withLanguage(@Nullable String language) {
        return keepNames(new RegTrack(getProperties(), getTrackId(), getLogin(), getPassword(), getPhoneNumber(),
                masterAccount, loginAction, state, canGoBack, language, country, loginSuggestions));
    }

    @NonNull
    public RegTrack withCountry(@Nullable String country) {
        return keepNames(new RegTrack(getProperties(), getTrackId(), getLogin(), getPassword(), getPhoneNumber(),
                masterAccount, loginAction, state, canGoBack, language, country, loginSuggestions));
    }

    /** The logins the backend suggested; none before it answered. */
    @NonNull
    @Override
    public List<String> getSuggestions() {
        // Collections.emptyList cannot be modified, so callers must not add to the result when
        // nothing was suggested yet.
        return loginSuggestions != null ? loginSuggestions : Collections.<String>emptyList();
    }

    @Nullable
    @Override
    public String getInitialLogin() {
        return getLogin();
    }

    @NonNull
    public RegTrack withLoginSuggestions(@Nullable List<String> loginSuggestions) {
        return keepNames(new RegTrack(getProperties(), getTrackId(), getLogin(), getPassword(), getPhoneNumber(),
                masterAccount, loginAction, state, canGoBack, language, country, loginSuggestions));
    }

    @NonNull
    public RegTrack withLoginAndPhone(@Nullable String login, @Nullable String phoneNumber) {
        return keepNames(new RegTrack(getProperties(), getTrackId(), login, getPassword(), phoneNumber,
                masterAccount, loginAction, state, canGoBack, language, country, loginSuggestions));
    }

    @NonNull
    public RegTrack withLogin(@Nullable String login) {
        // Keeps the current phone number and replaces only the login.
        return withLoginAndPhone(login, getPhoneNumber());
    }

    /** The password the account was registered with. */
    @NonNull
    public RegTrack withSocialToken(@Nullable String password) {
        // Stores the argument as the base track's password.
        return keepNames(new RegTrack(getProperties(), getTrackId(), getLogin(), password, getPhoneNumber(),
                masterAccount, loginAction, state, canGoBack, language, country, loginSuggestions));
    }

    @NonNull
    @Override
    public AuthTrack buildTrackParams() {
        // Only the track id and login carry over to the generic track. Password, phone, names,
        // state, language and suggestions stay behind.
        return AuthTrack.Companion.create(getProperties()).withTrackId(getTrackId()).withLogin(getLogin());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Keep this order in step with createFromParcel. A null loginSuggestions is written as a
        // null list and read back as null, which getSuggestions turns into an empty list.
        dest.writeParcelable(getProperties(), flags);
        dest.writeString(getTrackId());
        dest.writeString(getLogin());
        dest.writeString(getPassword());
        dest.writeString(getPhoneNumber());
        dest.writeParcelable(masterAccount, flags);
        dest.writeString(loginAction.name());
        dest.writeString(state);
        dest.writeInt(canGoBack ? 1 : 0);
        dest.writeString(language);
        dest.writeString(country);
        dest.writeStringList(loginSuggestions);
        // The names are written after the constructor fields, because the reader sets them only
        // after it has built the track.
        dest.writeString(firstName);
        dest.writeString(lastName);
    }

    public static final class Companion {
        private Companion() {
        }

        /** A social account's registration, shown first with nothing behind it. */
        @NonNull
        public RegTrack create(@NonNull LoginProperties properties, @NonNull MasterAccount account,
                               @NonNull PassportLoginAction loginAction) {
            // Starts with no track id, login, password, phone, state, language, country or
            // suggestions, and with canGoBack set to false.
            return new RegTrack(properties, null, null, null, null, account, loginAction,
                    null, false, null, null, null);
        }
    }
}
