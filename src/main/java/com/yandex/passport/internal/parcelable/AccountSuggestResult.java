/*
 * Holds the suggested accounts and the open registration kinds as a Parcelable, and nests the two
 * flow enums and the SuggestedAccount type. Each writeToParcel must match its CREATOR value for
 * value and in order: the outer object writes the typed account list and then the flow names, and
 * each account writes its strings, flow names, alias type, social name and plus flag. Enums cross
 * the parcel by constant name through name() and valueOf. The Companion.from methods instead map
 * the lowercase code strings and fall back to a default when nothing matches.
 */
package com.yandex.passport.internal.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportSocialConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Accounts the backend suggests to a user who is registering, and the registrations still open.
 */
public final class AccountSuggestResult implements Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes: the typed account list first, then the flow
     * name list.
     */
    public static final Parcelable.Creator<AccountSuggestResult> CREATOR = new Parcelable.Creator<AccountSuggestResult>() {
        @Override
        public AccountSuggestResult createFromParcel(Parcel in) {
            List<SuggestedAccount> accounts = in.createTypedArrayList(SuggestedAccount.CREATOR);
            List<AllowedRegistrationFlow> flows = new ArrayList<>();
            // writeToParcel always writes a list, never null, so this loop gets something to
            // iterate.
            for (String name : in.createStringArrayList()) {
                // valueOf takes the constant name written by name(), such as NEO_PHONISH, not the
                // code string, and throws IllegalArgumentException on an unknown name.
                flows.add(AllowedRegistrationFlow.valueOf(name));
            }
            return new AccountSuggestResult(accounts, flows);
        }

        @Override
        public AccountSuggestResult[] newArray(int size) {
            return new AccountSuggestResult[size];
        }
    };

    @NonNull
    private final List<SuggestedAccount> accounts;
    @NonNull
    private final List<AllowedRegistrationFlow> allowedRegistrationFlows;

    /**
     * Both lists are stored as given and are not copied.
     */
    public AccountSuggestResult(@NonNull List<SuggestedAccount> accounts, @NonNull List<AllowedRegistrationFlow> allowedRegistrationFlows) {
        this.accounts = accounts;
        this.allowedRegistrationFlows = allowedRegistrationFlows;
    }

    /**
     * Returns the stored list itself, the same object getAccounts returns.
     */
    @NonNull
    public List<SuggestedAccount> getSuggestedAccounts() {
        return accounts;
    }

    @NonNull
    public List<SuggestedAccount> getAccounts() {
        return accounts;
    }

    /**
     * The kinds of registration still open to the user.
     */
    @NonNull
    public List<AllowedRegistrationFlow> getSources() {
        return allowedRegistrationFlows;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Each account writes itself through its own writeToParcel, which SuggestedAccount.CREATOR
        // reads back.
        dest.writeTypedList(accounts);
        List<String> names = new ArrayList<>();
        for (AllowedRegistrationFlow flow : allowedRegistrationFlows) {
            names.add(flow.name());
        }
        // Flows are written by constant name, which is the form the CREATOR's valueOf expects.
        dest.writeStringList(names);
    }

    /**
     * Sign-in kinds an account allows; each constant keeps a lowercase code for from to match.
     */
    public enum AllowedAuthFlow {
        FULL("full"),
        INSTANT("instant");

        public static final Companion Companion = new Companion();

        /**
         * The code string that from compares against, separate from the constant name used in
         * parcels.
         */
        private final String code;

        AllowedAuthFlow(String code) {
            this.code = code;
        }

        public static final class Companion {
            Companion() {
            }

            /**
             * Unknown names are taken as a full sign-in.
             */
            @NonNull
            public AllowedAuthFlow from(@NonNull String name) {
                // Compares with each constant's code in declaration order: from("instant") returns
                // INSTANT.
                for (AllowedAuthFlow flow : values()) {
                    if (flow.code.equals(name)) {
                        return flow;
                    }
                }
                // Reached for any code that matches no constant, so from("sms") returns FULL; a
                // null name also ends here, because equals(null) is false.
                return FULL;
            }
        }
    }

    /**
     * Registration kinds; each constant keeps a code for from to match, which differs from its
     * name for NEO_PHONISH.
     */
    public enum AllowedRegistrationFlow {
        PORTAL("portal"),
        NEO_PHONISH("neophonish");

        public static final Companion Companion = new Companion();

        private final String code;

        AllowedRegistrationFlow(String code) {
            this.code = code;
        }

        public static final class Companion {
            Companion() {
            }

            /**
             * Unknown names are taken as a portal registration.
             */
            @NonNull
            public AllowedRegistrationFlow from(@NonNull String name) {
                // Matches on the code, so from("neophonish") returns NEO_PHONISH while
                // from("NEO_PHONISH") does not match.
                for (AllowedRegistrationFlow flow : values()) {
                    if (flow.code.equals(name)) {
                        return flow;
                    }
                }
                // Any unmatched code, including a null one, yields PORTAL.
                return PORTAL;
            }
        }
    }

    /**
     * An account the user may already have.
     */
    public static final class SuggestedAccount implements Parcelable {

        /**
         * Reads the nine values in the same order writeToParcel writes them; changing either side
         * alone breaks reading.
         */
        public static final Parcelable.Creator<SuggestedAccount> CREATOR = new Parcelable.Creator<SuggestedAccount>() {
            @Override
            public SuggestedAccount createFromParcel(Parcel in) {
                String uid = in.readString();
                String login = in.readString();
                String avatarUrl = in.readString();
                String displayName = in.readString();
                String phoneNumber = in.readString();
                List<AllowedAuthFlow> flows = new ArrayList<>();
                // Each name goes through AllowedAuthFlow.valueOf, so the parcel must hold constant
                // names such as FULL, not codes such as full.
                for (String name : in.createStringArrayList()) {
                    flows.add(AllowedAuthFlow.valueOf(name));
                }
                int primaryAliasType = in.readInt();
                String social = in.readString();
                // The flag travels as an int, and any value other than zero reads as true.
                boolean hasPlus = in.readInt() != 0;
                // A null social name was written for a missing configuration and maps back to
                // null; otherwise valueOf turns the name back into the constant.
                return new SuggestedAccount(uid, login, avatarUrl, displayName, phoneNumber, flows, primaryAliasType,
                        social != null ? PassportSocialConfiguration.valueOf(social) : null, hasPlus);
            }

            @Override
            public SuggestedAccount[] newArray(int size) {
                return new SuggestedAccount[size];
            }
        };

        @NonNull
        private final String uid;
        @NonNull
        private final String login;
        @NonNull
        private final String avatarUrl;
        @NonNull
        private final String displayName;
        /**
         * May be null, and it is written and read as a nullable string.
         */
        @Nullable
        private final String phoneNumber;
        @NonNull
        private final List<AllowedAuthFlow> allowedAuthFlows;
        /**
         * Compared only with 1, in isPrimary.
         */
        private final int primaryAliasType;
        /**
         * Null for an account with no social configuration, which is what isSocial tests.
         */
        @Nullable
        private final PassportSocialConfiguration socialConfiguration;
        private final boolean hasPlus;

        public SuggestedAccount(@NonNull String uid, @NonNull String login, @NonNull String avatarUrl,
                                @NonNull String displayName, @Nullable String phoneNumber,
                                @NonNull List<AllowedAuthFlow> allowedAuthFlows, int primaryAliasType,
                                @Nullable PassportSocialConfiguration socialConfiguration, boolean hasPlus) {
            this.uid = uid;
            this.login = login;
            this.avatarUrl = avatarUrl;
            this.displayName = displayName;
            this.phoneNumber = phoneNumber;
            this.allowedAuthFlows = allowedAuthFlows;
            this.primaryAliasType = primaryAliasType;
            this.socialConfiguration = socialConfiguration;
            this.hasPlus = hasPlus;
        }

        @NonNull
        public String getUid() {
            return uid;
        }

        @NonNull
        public String getLogin() {
            return login;
        }

        @NonNull
        public String getAvatarUrl() {
            return avatarUrl;
        }

        @NonNull
        public String getPrimaryDisplayName() {
            return displayName;
        }

        @Nullable
        public String getSecondaryDisplayName() {
            // The secondary display name is the phone number, and it may be null.
            return phoneNumber;
        }

        @Nullable
        public PassportSocialConfiguration getSocialConfiguration() {
            return socialConfiguration;
        }

        public boolean isSocial() {
            // True exactly when a social configuration was given.
            return socialConfiguration != null;
        }

        /**
         * A portal account, the kind a registration would make again.
         */
        public boolean isPrimary() {
            // True only for an alias type of exactly 1; any other value gives false.
            return primaryAliasType == 1;
        }

        public boolean isFullAuthAllowed() {
            // Checks list membership, so FULL listed more than once changes nothing, and an empty
            // list gives false here and in isInstantAuthAllowed.
            return allowedAuthFlows.contains(AllowedAuthFlow.FULL);
        }

        public boolean isInstantAuthAllowed() {
            return allowedAuthFlows.contains(AllowedAuthFlow.INSTANT);
        }

        public boolean hasPlus() {
            return hasPlus;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(uid);
            dest.writeString(login);
            dest.writeString(avatarUrl);
            dest.writeString(displayName);
            // The phone number may be null, and readString returns it as null.
            dest.writeString(phoneNumber);
            List<String> names = new ArrayList<>();
            for (AllowedAuthFlow flow : allowedAuthFlows) {
                names.add(flow.name());
            }
            // Flows are written as constant names to match valueOf in the CREATOR.
            dest.writeStringList(names);
            dest.writeInt(primaryAliasType);
            // Writes the constant name, or null when there is none, so the CREATOR can tell the
            // two cases apart.
            dest.writeString(socialConfiguration != null ? socialConfiguration.name() : null);
            // The boolean becomes 1 or 0, and the CREATOR reads it back by comparing with zero.
            dest.writeInt(hasPlus ? 1 : 0);
        }
    }
}
