package com.yandex.passport.flow;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.analytics.ErrorCode;
import com.yandex.passport.core.analytics.LoginSource;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.internal.parcelable.AccountType;
import com.yandex.passport.internal.parcelable.AuthMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * State of a sign-in flow: the login the user entered, the backend track, the password and the
 * phone number once given, and what the backend answered to the start of the sign-in (the ways to
 * sign in, the account type, masked login and phone, language).
 */
public final class AuthTrack extends BaseAuthTrack {

    /**
     * All four names refer to one and the same Companion instance.
     */
    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;
    public static final Companion Factory = Companion;
    public static final Companion Builder = Companion;

    /**
     * The read order must mirror writeToParcel exactly, so a field added to one method must be
     * added to the other at the same place.
     */
    public static final Parcelable.Creator<AuthTrack> CREATOR = new Parcelable.Creator<AuthTrack>() {
        @Override
        public AuthTrack createFromParcel(Parcel in) {
            LoginProperties properties = in.readParcelable(LoginProperties.class.getClassLoader());
            AuthTrack track = new AuthTrack(properties, in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readInt() != 0);
            // A count of -1 restores a null list, and 0 restores an empty one. getAuthMethods
            // returns an empty list for both.
            int methods = in.readInt();
            if (methods >= 0) {
                track.authMethods = new ArrayList<>();
                for (int i = 0; i < methods; i++) {
                    // Enum values travel as ordinals. Reordering AuthMethod changes what a stored
                    // parcel means, and an ordinal out of range throws
                    // ArrayIndexOutOfBoundsException.
                    track.authMethods.add(AuthMethod.values()[in.readInt()]);
                }
            }
            int accountType = in.readInt();
            // -1 stands for null. The same rule holds for source and regOrigin below.
            track.accountType = accountType < 0 ? null : AccountType.values()[accountType];
            track.maskedLogin = in.readString();
            track.magicLinkEmail = in.readString();
            track.maskedPhone = in.readString();
            track.suggestedLanguage = in.readString();
            track.language = in.readString();
            track.uid = in.readString();
            track.avatarUrl = in.readString();
            track.loginIsDisplayName = in.readInt() != 0;
            track.masterAccount = in.readParcelable(MasterAccount.class.getClassLoader());
            track.reloginAllowed = in.readInt() != 0;
            int source = in.readInt();
            track.source = source < 0 ? null : LoginSource.values()[source];
            int regOrigin = in.readInt();
            track.regOrigin = regOrigin < 0 ? null : RegTrack.RegistrationOrigin.values()[regOrigin];
            track.nativeToBrowserChecked = in.readInt() != 0;
            // The parent is read as a whole AuthTrack, so a chain of retries is restored one level
            // at a time.
            track.parentTrack = in.readParcelable(AuthTrack.class.getClassLoader());
            return track;
        }

        @Override
        public AuthTrack[] newArray(int size) {
            return new AuthTrack[size];
        }
    };

    /**
     * This is final and set only by the constructor, so copy has to pass it through explicitly.
     */
    private final boolean allowPhoneEdit;

    /** What the backend answered to the start of the sign-in. */
    @Nullable
    private List<AuthMethod> authMethods;
    @Nullable
    private AccountType accountType;
    @Nullable
    private String maskedLogin;
    @Nullable
    private String magicLinkEmail;
    @Nullable
    private String maskedPhone;
    @Nullable
    private String suggestedLanguage;
    @Nullable
    private String language;
    /** The account a saved credential named, and its avatar. */
    @Nullable
    private String uid;
    @Nullable
    private String avatarUrl;
    /** The login is the account's display name, not a login the user typed. */
    private boolean loginIsDisplayName;
    /** The stored account this sign-in is for (a relogin), and whether it may sign in again. */
    @Nullable
    private MasterAccount masterAccount;
    private boolean reloginAllowed;
    /** The user chose on the password screen to go on in the browser after signing in. */
    private boolean nativeToBrowserChecked;
    /** How the sign-in is sent and reported ("from"): a password, or a captcha answer; kept for the request it marks. */
    @NonNull
    private ErrorCode authExtras = ErrorCode.PASSWORD;
    /** The track a retry with another login was started from (turbo auth tries the e-mail after the phone). */
    @Nullable
    private AuthTrack parentTrack;
    /** Where the login came from, null when the user typed it. */
    @Nullable
    private LoginSource source;
    /** Why the registration this sign-in came from was started, if it came from one. */
    @Nullable
    private RegTrack.RegistrationOrigin regOrigin;

    /**
     * The constructor is private. New tracks come from Companion, and changed ones from the with
     * methods.
     */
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
        return copy(trackId, getLogin(), getPassword(), getPhoneNumber(), allowPhoneEdit);
    }

    @NonNull
    public AuthTrack withLogin(@Nullable String login) {
        return copy(getTrackId(), login, getPassword(), getPhoneNumber(), allowPhoneEdit);
    }

    @NonNull
    public AuthTrack withPassword(@Nullable String password) {
        return copy(getTrackId(), getLogin(), password, getPhoneNumber(), allowPhoneEdit);
    }

    @NonNull
    public AuthTrack withPhoneNumber(@Nullable String phoneNumber) {
        return copy(getTrackId(), getLogin(), getPassword(), phoneNumber, allowPhoneEdit);
    }

    @NonNull
    public AuthTrack withAllowPhoneEdit(boolean allowPhoneEdit) {
        return copy(getTrackId(), getLogin(), getPassword(), getPhoneNumber(), allowPhoneEdit);
    }

    /** This track with the given base fields, the rest kept. */
    @NonNull
    private AuthTrack copy(@Nullable String trackId, @Nullable String login, @Nullable String password,
                           @Nullable String phoneNumber, boolean allowPhoneEdit) {
        // Fields are copied by reference, so copies share the same list, account and parent. A
        // field missing from this list is lost on every with call.
        AuthTrack track = new AuthTrack(getProperties(), trackId, login, password, phoneNumber, allowPhoneEdit);
        track.authMethods = authMethods;
        track.accountType = accountType;
        track.maskedLogin = maskedLogin;
        track.magicLinkEmail = magicLinkEmail;
        track.maskedPhone = maskedPhone;
        track.suggestedLanguage = suggestedLanguage;
        track.language = language;
        track.uid = uid;
        track.avatarUrl = avatarUrl;
        track.loginIsDisplayName = loginIsDisplayName;
        track.masterAccount = masterAccount;
        track.reloginAllowed = reloginAllowed;
        track.source = source;
        track.regOrigin = regOrigin;
        track.nativeToBrowserChecked = nativeToBrowserChecked;
        track.authExtras = authExtras;
        track.parentTrack = parentTrack;
        return track;
    }

    @NonNull
    private AuthTrack copy() {
        // Reusing the current track id means every field is kept.
        return withTrackId(getTrackId());
    }

    @NonNull
    public AuthTrack withLogin(@Nullable String login, boolean loginIsDisplayName) {
        // The flag is set on the new copy, so this track stays unchanged.
        AuthTrack track = withLogin(login);
        track.loginIsDisplayName = loginIsDisplayName;
        return track;
    }

    /** withLogin with the display-name flag left out (bit 2 of the mask) as false. */
    @NonNull
    public static AuthTrack withLogin$default(@NonNull AuthTrack track, @Nullable String login, boolean loginIsDisplayName,
                                              int mask, @Nullable Object marker) {
        // For example, a mask of 2 gives false whatever is passed, while a mask of 0 passes
        // loginIsDisplayName through.
        return track.withLogin(login, (mask & 2) == 0 && loginIsDisplayName);
    }

    public boolean isLoginDisplayName() {
        return loginIsDisplayName;
    }

    /** A login that is the account's display name titles the screen in its place. */
    @Nullable
    public String getCustomTitle() {
        return loginIsDisplayName ? getLogin() : null;
    }

    /** The account's name for the screens: the stored account's, else the masked login, login or phone. */
    @Nullable
    public String getDisplayName(@NonNull String language) {
        if (masterAccount != null) {
            return masterAccount.getPrimaryDisplayName();
        }
        // The fallback order is the masked login, then the login, then the phone number. The
        // result is null only when all three are null.
        return maskedLogin != null ? maskedLogin : getLogin() != null ? getLogin() : getPhoneNumber();
    }

    @Nullable
    @Override
    public AuthTrack getParentTrack() {
        return parentTrack;
    }

    /** This track, retried in place of the given one. */
    @NonNull
    public AuthTrack mergeWith(@NonNull AuthTrack parent) {
        // The parent is kept, and writeToParcel nests it, so each retry adds a level to the
        // parcel.
        AuthTrack track = copy();
        track.parentTrack = parent;
        return track;
    }

    @NonNull
    public ErrorCode getAuthExtras() {
        return authExtras;
    }

    @NonNull
    public AuthTrack withErrorCode(@NonNull ErrorCode errorCode) {
        AuthTrack track = copy();
        track.authExtras = errorCode;
        return track;
    }

    public boolean isNativeToBrowserCheckboxAllowed() {
        return nativeToBrowserChecked;
    }

    @NonNull
    public AuthTrack withNativeToBrowserChecked(boolean checked) {
        AuthTrack track = copy();
        track.nativeToBrowserChecked = checked;
        return track;
    }

    @Nullable
    public MasterAccount getMasterAccount() {
        return masterAccount;
    }

    @NonNull
    public AuthTrack withMasterAccount(@Nullable MasterAccount masterAccount) {
        AuthTrack track = copy();
        track.masterAccount = masterAccount;
        return track;
    }

    public boolean isReloginAllowed() {
        return reloginAllowed;
    }

    @NonNull
    public AuthTrack withReloginAllowed(boolean reloginAllowed) {
        AuthTrack track = copy();
        track.reloginAllowed = reloginAllowed;
        return track;
    }

    /** The ways the backend offers to sign in to this login; empty until it answered. */
    @NonNull
    public List<AuthMethod> getAuthMethods() {
        return authMethods != null ? authMethods : Collections.<AuthMethod>emptyList();
    }

    @NonNull
    public AuthTrack withAuthMethods(@NonNull List<AuthMethod> authMethods) {
        AuthTrack track = copy();
        // The caller's list is copied, so later changes to it do not reach the track.
        track.authMethods = new ArrayList<>(authMethods);
        return track;
    }

    @Nullable
    public AccountType getAccountType() {
        return accountType;
    }

    @NonNull
    public AuthTrack withAccountType(@Nullable AccountType accountType) {
        AuthTrack track = copy();
        track.accountType = accountType;
        return track;
    }

    @Nullable
    public String getMaskedLogin() {
        return maskedLogin;
    }

    @NonNull
    public AuthTrack withMaskedLogin(@Nullable String maskedLogin) {
        AuthTrack track = copy();
        track.maskedLogin = maskedLogin;
        return track;
    }

    @Nullable
    public String getMagicLinkEmail() {
        return magicLinkEmail;
    }

    @NonNull
    public AuthTrack withMagicLinkEmail(@Nullable String magicLinkEmail) {
        AuthTrack track = copy();
        track.magicLinkEmail = magicLinkEmail;
        return track;
    }

    @Nullable
    public String getMaskedPhone() {
        return maskedPhone;
    }

    @NonNull
    public AuthTrack withMaskedPhone(@Nullable String maskedPhone) {
        AuthTrack track = copy();
        track.maskedPhone = maskedPhone;
        return track;
    }

    @Nullable
    public String getSuggestedLanguage() {
        return suggestedLanguage;
    }

    @NonNull
    public AuthTrack withSuggestedLanguage(@Nullable String suggestedLanguage) {
        AuthTrack track = copy();
        track.suggestedLanguage = suggestedLanguage;
        return track;
    }

    /** The language the sign-in goes on in. */
    @Nullable
    public String getLanguage() {
        return language;
    }

    @NonNull
    public AuthTrack withLanguage(@Nullable String language) {
        AuthTrack track = copy();
        track.language = language;
        return track;
    }

    @Nullable
    public String getUid() {
        return uid;
    }

    @NonNull
    public AuthTrack withUid(@Nullable String uid) {
        AuthTrack track = copy();
        track.uid = uid;
        return track;
    }

    @Nullable
    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Nullable
    public RegTrack.RegistrationOrigin getRegOrigin() {
        return regOrigin;
    }

    @NonNull
    public AuthTrack withRegOrigin(@Nullable RegTrack.RegistrationOrigin regOrigin) {
        AuthTrack track = copy();
        track.regOrigin = regOrigin;
        return track;
    }

    @NonNull
    public AuthTrack withSource(@Nullable LoginSource source) {
        AuthTrack track = copy();
        track.source = source;
        return track;
    }

    @NonNull
    public AuthTrack withAvatarUrl(@Nullable String avatarUrl) {
        AuthTrack track = copy();
        track.avatarUrl = avatarUrl;
        return track;
    }

    @NonNull
    @Override
    public AuthTrack buildTrackParams() {
        // This track already holds the parameters, so it returns itself.
        return this;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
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
        // -1 marks a null list, and the ordinals follow in list order.
        dest.writeInt(authMethods == null ? -1 : authMethods.size());
        if (authMethods != null) {
            for (AuthMethod method : authMethods) {
                dest.writeInt(method.ordinal());
            }
        }
        // -1 marks a null account type. Readers rely on enum order staying as it is.
        dest.writeInt(accountType == null ? -1 : accountType.ordinal());
        dest.writeString(maskedLogin);
        dest.writeString(magicLinkEmail);
        dest.writeString(maskedPhone);
        dest.writeString(suggestedLanguage);
        dest.writeString(language);
        dest.writeString(uid);
        dest.writeString(avatarUrl);
        dest.writeInt(loginIsDisplayName ? 1 : 0);
        dest.writeParcelable(masterAccount, flags);
        dest.writeInt(reloginAllowed ? 1 : 0);
        dest.writeInt(source == null ? -1 : source.ordinal());
        dest.writeInt(regOrigin == null ? -1 : regOrigin.ordinal());
        dest.writeInt(nativeToBrowserChecked ? 1 : 0);
        // The parent is written recursively, with its own parent inside.
        dest.writeParcelable(parentTrack, flags);
    }

    /** Starts tracks. */
    public static final class Companion {
        private Companion() {
        }

        /** A new track for the properties the flow was started with. */
        @NonNull
        public AuthTrack create(@NonNull LoginProperties properties) {
            // Phone editing starts allowed. Track id, login, password and phone start null, and so
            // do the backend answers.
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
