package com.yandex.passport.flow;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.auth.model.PhoneConfirmationMethod;

import java.util.Collections;
import java.util.List;

/**
 * State of a registration flow: what the user entered so far and why the registration started.
 * So far it carries what the sign-in track hands over; the registration screens add their own.
 * A social account's registration (no origin) also carries the account, its login action and the
 * state the backend reports for it ("complete_social", "complete_neophonish", ...).
 */
public final class RegTrack extends BaseAuthTrack implements LoginSuggestions {

    /**
     * The three names refer to one instance.
     */
    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;
    public static final Companion Factory = Companion;

    public static final Parcelable.Creator<RegTrack> CREATOR = new Parcelable.Creator<RegTrack>() {
        @Override
        public RegTrack createFromParcel(Parcel in) {
            LoginProperties properties = in.readParcelable(LoginProperties.class.getClassLoader());
            // The origin is passed as null here and read right after. The reads mirror
            // writeToParcel in order.
            RegTrack track = new RegTrack(properties, in.readString(), in.readString(), in.readString(), in.readString(), null);
            String origin = in.readString();
            // A null origin travels as a null string and comes back null. Any other origin goes by
            // constant name, so renaming a constant breaks restoring a saved track.
            track.origin = origin == null ? null : RegistrationOrigin.valueOf(origin);
            track.firstName = in.readString();
            track.lastName = in.readString();
            track.language = in.readString();
            int method = in.readInt();
            // The method is stored as its ordinal, with -1 for null. Reordering
            // PhoneConfirmationMethod constants changes which method a saved parcel restores.
            track.confirmMethod = method < 0 ? null : PhoneConfirmationMethod.values()[method];
            track.masterAccount = in.readParcelable(MasterAccount.class.getClassLoader());
            track.selectedUid = in.readString();
            // writeStringList and createStringArrayList preserve null, so "no suggestions yet"
            // survives as null rather than an empty list.
            track.suggestedLogins = in.createStringArrayList();
            // Never null on the wire, because the field always holds a constant, NOT_SHOWED by
            // default.
            track.unsubscribeMailing = MailingSubscription.valueOf(in.readString());
            String loginAction = in.readString();
            track.loginAction = loginAction == null ? null : PassportLoginAction.valueOf(loginAction);
            track.state = in.readString();
            track.canGoBack = in.readInt() != 0;
            track.country = in.readString();
            return track;
        }

        @Override
        public RegTrack[] newArray(int size) {
            return new RegTrack[size];
        }
    };

    /** Null for a social account's registration. */
    @Nullable
    private RegistrationOrigin origin;
    /** The name, language and confirmation method the registration gathered so far. */
    @Nullable
    private String firstName;
    @Nullable
    private String lastName;
    @Nullable
    private String language;
    @Nullable
    private PhoneConfirmationMethod confirmMethod;
    /** The stored account the registration started from, the account picked to restore, and the logins offered. */
    @Nullable
    private MasterAccount masterAccount;
    @Nullable
    private String selectedUid;
    @Nullable
    private List<String> suggestedLogins;
    /** The user's answer to the "unsubscribe from mailings" checkbox. */
    @NonNull
    private MailingSubscription unsubscribeMailing = MailingSubscription.NOT_SHOWED;
    /** A social account's registration: its login action, backend state, whether leaving returns back, phone country. */
    @Nullable
    private PassportLoginAction loginAction;
    @Nullable
    private String state;
    private boolean canGoBack;
    @Nullable
    private String country;

    private RegTrack(@NonNull LoginProperties properties, @Nullable String trackId, @Nullable String login,
                     @Nullable String password, @Nullable String phoneNumber, @Nullable RegistrationOrigin origin) {
        super(properties, trackId, login, password, phoneNumber);
        this.origin = origin;
    }

    @Nullable
    public RegistrationOrigin getOrigin() {
        return origin;
    }

    @Nullable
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
        // withTrackId with the current id is a plain copy. The copy takes the new value, and this
        // track is left unchanged; the other with* methods below follow the same pattern.
        RegTrack track = withTrackId(getTrackId());
        track.unsubscribeMailing = unsubscribeMailing;
        return track;
    }

    /** The logins the backend offered for this registration, none before it answered. */
    @NonNull
    @Override
    public List<String> getSuggestions() {
        // An empty list stands in for null. Otherwise the stored list itself is returned.
        return suggestedLogins == null ? Collections.emptyList() : suggestedLogins;
    }

    @Nullable
    @Override
    public String getInitialLogin() {
        // The login entered so far is where the login field starts.
        return getLogin();
    }

    @NonNull
    public RegTrack withTrackId(@Nullable String trackId) {
        return copy(trackId, getLogin(), getPassword(), getPhoneNumber());
    }

    @NonNull
    public RegTrack withPhoneNumber(@Nullable String phoneNumber) {
        return copy(getTrackId(), getLogin(), getPassword(), phoneNumber);
    }

    @NonNull
    public RegTrack withLogin(@Nullable String login) {
        return copy(getTrackId(), login, getPassword(), getPhoneNumber());
    }

    @NonNull
    public RegTrack withPassword(@Nullable String password) {
        return copy(getTrackId(), getLogin(), password, getPhoneNumber());
    }

    /** A turbo sign-in registers a phone-only account once the number is confirmed. */
    public boolean isPhonishFlow() {
        return origin.isTurboAuth();
    }

    /** This track with the given base fields, the rest kept. */
    @NonNull
    private RegTrack copy(@Nullable String trackId, @Nullable String login, @Nullable String password,
                          @Nullable String phoneNumber) {
        // Every with* method ends up here. A new field must be copied here, or each change drops
        // it.
        RegTrack track = new RegTrack(getProperties(), trackId, login, password, phoneNumber, origin);
        track.firstName = firstName;
        track.lastName = lastName;
        track.language = language;
        track.confirmMethod = confirmMethod;
        track.masterAccount = masterAccount;
        track.selectedUid = selectedUid;
        track.suggestedLogins = suggestedLogins;
        track.unsubscribeMailing = unsubscribeMailing;
        track.loginAction = loginAction;
        track.state = state;
        track.canGoBack = canGoBack;
        track.country = country;
        return track;
    }

    @Nullable
    public String getFirstName() {
        return firstName;
    }

    @Nullable
    public String getLastName() {
        return lastName;
    }

    /**
     * Throws IllegalStateException until withName has set a first name; requireLastName does the
     * same for the last name.
     */
    @NonNull
    public String requireFirstName() {
        if (firstName == null) {
            throw new IllegalStateException("no first name yet");
        }
        return firstName;
    }

    @NonNull
    public String requireLastName() {
        if (lastName == null) {
            throw new IllegalStateException("no last name yet");
        }
        return lastName;
    }

    /** Both names are known, so no name screen is needed. */
    public boolean hasUsername() {
        return firstName != null && lastName != null;
    }

    @NonNull
    public RegTrack withOrigin(@NonNull RegistrationOrigin origin) {
        RegTrack track = withTrackId(getTrackId());
        track.origin = origin;
        return track;
    }

    @NonNull
    public RegTrack withName(@Nullable String firstName, @Nullable String lastName) {
        RegTrack track = withTrackId(getTrackId());
        track.firstName = firstName;
        track.lastName = lastName;
        return track;
    }

    @Nullable
    public String getLanguage() {
        return language;
    }

    @Nullable
    public String getSuggestLanguage() {
        return language;
    }

    @NonNull
    public RegTrack withLanguage(@Nullable String language) {
        RegTrack track = withTrackId(getTrackId());
        track.language = language;
        return track;
    }

    @Nullable
    public PhoneConfirmationMethod getConfirmMethod() {
        return confirmMethod;
    }

    @NonNull
    public RegTrack withConfirmMethod(@Nullable PhoneConfirmationMethod confirmMethod) {
        RegTrack track = withTrackId(getTrackId());
        track.confirmMethod = confirmMethod;
        return track;
    }

    @Nullable
    public MasterAccount getMasterAccount() {
        return masterAccount;
    }

    @NonNull
    public RegTrack withMasterAccount(@Nullable MasterAccount masterAccount) {
        RegTrack track = withTrackId(getTrackId());
        track.masterAccount = masterAccount;
        return track;
    }

    @Nullable
    public String getSelectedUid() {
        return selectedUid;
    }

    @NonNull
    public RegTrack withSelectedUid(@Nullable String selectedUid) {
        RegTrack track = withTrackId(getTrackId());
        track.selectedUid = selectedUid;
        return track;
    }

    @Nullable
    public List<String> getSuggestedLogins() {
        return suggestedLogins;
    }

    @NonNull
    public RegTrack withSuggestedLogins(@Nullable List<String> suggestedLogins) {
        RegTrack track = withTrackId(getTrackId());
        track.suggestedLogins = suggestedLogins;
        return track;
    }

    /** The names the social registration's callers give: the entered name, the offered logins, the password, login and phone. */
    @NonNull
    public RegTrack withCredentials(@Nullable String firstName, @Nullable String lastName) {
        // These four aliases change only what their targets change; the track id and the other
        // fields are kept.
        return withName(firstName, lastName);
    }

    @NonNull
    public RegTrack withLoginSuggestions(@Nullable List<String> loginSuggestions) {
        return withSuggestedLogins(loginSuggestions);
    }

    @NonNull
    public RegTrack withSocialToken(@Nullable String password) {
        return withPassword(password);
    }

    @NonNull
    public RegTrack withLoginAndPhone(@Nullable String login, @Nullable String phoneNumber) {
        // Login and phone are replaced in one copy; the track id and password are kept.
        return copy(getTrackId(), login, getPassword(), phoneNumber);
    }

    @Nullable
    public PassportLoginAction getLoginAction() {
        return loginAction;
    }

    /** The backend's registration state of a social account, null until the registration starts. */
    @Nullable
    public String getState() {
        return state;
    }

    @Nullable
    public String getAction() {
        // Returns the same state as getState.
        return state;
    }

    @NonNull
    public RegTrack withState(@Nullable String state) {
        RegTrack track = withTrackId(getTrackId());
        track.state = state;
        return track;
    }

    /** Whether leaving the registration returns to an earlier screen. */
    public boolean canGoBack() {
        return canGoBack;
    }

    @NonNull
    public RegTrack withCountry(@Nullable String country) {
        RegTrack track = withTrackId(getTrackId());
        track.country = country;
        return track;
    }

    /** Only a registration the app itself asked for (for a given account) can't be skipped. */
    public boolean isSkipAllowed() {
        // Skipping is allowed when the social registration properties name no uid.
        return getProperties().getSocialRegistrationProperties().getUid() == null;
    }

    public boolean hasLogin() {
        return getLogin() != null;
    }

    public boolean isPreferPhonishAuth() {
        return getProperties().getVisualProperties().isPreferPhonishAuth();
    }

    /** The social account's master token, which the registration calls of the backend take. */
    @NonNull
    public MasterToken getTrack() {
        return masterAccount.getMasterToken();
    }

    @NonNull
    @Override
    public AuthTrack buildTrackParams() {
        // The origin goes back with the track id and login. The password, phone and names do not
        // reach the sign-in track.
        return AuthTrack.Companion.create(getProperties()).withTrackId(getTrackId()).withLogin(getLogin()).withRegOrigin(origin);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // This order is the parcel format that CREATOR reads.
        dest.writeParcelable(getProperties(), flags);
        dest.writeString(getTrackId());
        dest.writeString(getLogin());
        dest.writeString(getPassword());
        dest.writeString(getPhoneNumber());
        dest.writeString(origin == null ? null : origin.name());
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(language);
        // -1 marks a missing method, so the ordinals 0 and up stay free.
        dest.writeInt(confirmMethod == null ? -1 : confirmMethod.ordinal());
        dest.writeParcelable(masterAccount, flags);
        dest.writeString(selectedUid);
        dest.writeStringList(suggestedLogins);
        dest.writeString(unsubscribeMailing.name());
        dest.writeString(loginAction == null ? null : loginAction.name());
        dest.writeString(state);
        dest.writeInt(canGoBack ? 1 : 0);
        dest.writeString(country);
    }

    /** Starts registration tracks. */
    public static final class Companion {
        private Companion() {
        }

        @NonNull
        public RegTrack create(@NonNull LoginProperties properties, @NonNull RegistrationOrigin origin) {
            // A fresh registration: no track id and nothing entered yet.
            return new RegTrack(properties, null, null, null, null, origin);
        }

        /** A social account's registration, shown first with nothing behind it, named as the account. */
        @NonNull
        public RegTrack create(@NonNull LoginProperties properties, @NonNull MasterAccount account,
                               @NonNull PassportLoginAction loginAction) {
            // The null origin is what marks a social account's registration.
            RegTrack track = new RegTrack(properties, null, null, null, null, null);
            track.masterAccount = account;
            track.loginAction = loginAction;
            // The names are prefilled from the account, so hasUsername is true as soon as the
            // account has both.
            track.firstName = account.getUserInfo().getFirstName();
            track.lastName = account.getUserInfo().getLastName();
            return track;
        }

        /** Registration continuing a sign-in: the track and what was entered there go along. */
        @NonNull
        public RegTrack fromAuthTrack(@NonNull AuthTrack authTrack, @NonNull RegistrationOrigin origin) {
            // The password and phone number entered during sign-in go along. The names do not.
            RegTrack track = new RegTrack(authTrack.getProperties(), authTrack.getTrackId(), authTrack.getLogin(),
                    authTrack.getPassword(), authTrack.getPhoneNumber(), origin);
            track.language = authTrack.getLanguage();
            track.masterAccount = authTrack.getMasterAccount();
            return track;
        }

        @NonNull
        public RegTrack fromAuthTrack(@NonNull AuthTrack authTrack) {
            // Without an origin, this counts as a plain registration.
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
            // Locale.US keeps the lower-casing the same on every device locale: TURBO_AUTH_REG
            // always gives "turbo_auth_reg".
            return name().toLowerCase(java.util.Locale.US);
        }

        /**
         * TURBO_AUTH_REG counts as both turbo and registration. LOGIN_RESTORE and the two
         * neophonish origins are neither.
         */
        public final boolean isTurboAuth() {
            return this == TURBO_AUTH_AUTH || this == TURBO_AUTH_REG;
        }

        public final boolean isRegistration() {
            return this == REGISTRATION || this == REGISTRATION_ACCOUNT_NOT_FOUND || this == TURBO_AUTH_REG;
        }
    }
}
