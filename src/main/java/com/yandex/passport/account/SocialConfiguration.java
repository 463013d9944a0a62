/*
 * Describes how an account signs in through an outside provider: which provider, whether the login
 * is social, mail OAuth or mail password, the OAuth scope, whether a browser is required, and
 * extra key/value parameters. The Companion builds one fixed setup per provider through the
 * private Builder. It picks that setup either from a PassportSocialConfiguration value or from a
 * stored account's type and provider code. Static maps tie providers to short codes, mini icons
 * and account-manager labels. Instances cross process boundaries as a Parcelable, so writeToParcel
 * and SocialConfigurationCreator must keep the same field order.
 */
package com.yandex.passport.account;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ArrayMap;

import com.yandex.passport.R;
import com.yandex.passport.api.PassportSocialConfiguration;
import com.yandex.passport.internal.social.VkNativeSocialAuthActivity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SocialConfiguration implements Parcelable {

    @NotNull
    public static final Companion Companion = new Companion();
    /**
     * Maps each provider to its short code, and several providers share one. SOCIAL_GOOGLE and
     * MAILISH_GOOGLE both give "gg", and SOCIAL_MAILRU and MAILISH_MAILRU both give "mr", so a
     * code alone does not tell a social login from a mail login.
     */
    public static final Map<PassportSocialConfiguration, String> codes = MapsKt.mapOf(
        TuplesKt.to(PassportSocialConfiguration.SOCIAL_VKONTAKTE, "vk"),
        TuplesKt.to(PassportSocialConfiguration.SOCIAL_FACEBOOK, "fb"),
        TuplesKt.to(PassportSocialConfiguration.SOCIAL_TWITTER, "tw"),
        TuplesKt.to(PassportSocialConfiguration.SOCIAL_ODNOKLASSNIKI, "ok"),
        TuplesKt.to(PassportSocialConfiguration.SOCIAL_GOOGLE, "gg"),
        TuplesKt.to(PassportSocialConfiguration.SOCIAL_MAILRU, "mr"),
        TuplesKt.to(PassportSocialConfiguration.MAILISH_GOOGLE, "gg"),
        TuplesKt.to(PassportSocialConfiguration.MAILISH_OUTLOOK, "ms"),
        TuplesKt.to(PassportSocialConfiguration.MAILISH_MAILRU, "mr"),
        TuplesKt.to(PassportSocialConfiguration.MAILISH_YAHOO, "yh"),
        TuplesKt.to(PassportSocialConfiguration.MAILISH_RAMBLER, "ra"),
        TuplesKt.to(PassportSocialConfiguration.MAILISH_OTHER, "other")
    );
    /**
     * Reverse lookup used by fromCode. It holds only the six social providers, so "gg" resolves to
     * SOCIAL_GOOGLE, while mail-only codes such as "ms", "yh", "ra" or "other" give null.
     */
    public static final Map<String, PassportSocialConfiguration> configurationsByCode = MapsKt.mapOf(
        TuplesKt.to("vk", PassportSocialConfiguration.SOCIAL_VKONTAKTE),
        TuplesKt.to("fb", PassportSocialConfiguration.SOCIAL_FACEBOOK),
        TuplesKt.to("tw", PassportSocialConfiguration.SOCIAL_TWITTER),
        TuplesKt.to("ok", PassportSocialConfiguration.SOCIAL_ODNOKLASSNIKI),
        TuplesKt.to("gg", PassportSocialConfiguration.SOCIAL_GOOGLE),
        TuplesKt.to("mr", PassportSocialConfiguration.SOCIAL_MAILRU)
    );
    /**
     * Drawable per social provider, handed out through Companion.getMiniIcons. Mail providers have
     * no entry, so a lookup for them gives null.
     */
    public static final Map<PassportSocialConfiguration, Integer> miniIcons = MapsKt.mapOf(
        TuplesKt.to(PassportSocialConfiguration.SOCIAL_FACEBOOK, Integer.valueOf(R.drawable.passport_mini_fb)),
        TuplesKt.to(PassportSocialConfiguration.SOCIAL_GOOGLE, Integer.valueOf(R.drawable.passport_mini_google)),
        TuplesKt.to(PassportSocialConfiguration.SOCIAL_MAILRU, Integer.valueOf(R.drawable.passport_mini_mail)),
        TuplesKt.to(PassportSocialConfiguration.SOCIAL_ODNOKLASSNIKI, Integer.valueOf(R.drawable.passport_mini_ok)),
        TuplesKt.to(PassportSocialConfiguration.SOCIAL_TWITTER, Integer.valueOf(R.drawable.passport_mini_tw)),
        TuplesKt.to(PassportSocialConfiguration.SOCIAL_VKONTAKTE, Integer.valueOf(R.drawable.passport_mini_vk))
    );
    /**
     * String resource per social provider for its account-manager label, read through
     * Companion.getAccountManagerLabels. Mail providers have no entry.
     */
    public static final Map<PassportSocialConfiguration, Integer> accountManagerLabels = MapsKt.mapOf(
        TuplesKt.to(PassportSocialConfiguration.SOCIAL_FACEBOOK, Integer.valueOf(R.string.passport_am_social_fb)),
        TuplesKt.to(PassportSocialConfiguration.SOCIAL_GOOGLE, Integer.valueOf(R.string.passport_am_social_google)),
        TuplesKt.to(PassportSocialConfiguration.SOCIAL_MAILRU, Integer.valueOf(R.string.passport_am_social_mailru)),
        TuplesKt.to(PassportSocialConfiguration.SOCIAL_ODNOKLASSNIKI, Integer.valueOf(R.string.passport_am_social_ok)),
        TuplesKt.to(PassportSocialConfiguration.SOCIAL_TWITTER, Integer.valueOf(R.string.passport_am_social_twitter)),
        TuplesKt.to(PassportSocialConfiguration.SOCIAL_VKONTAKTE, Integer.valueOf(R.string.passport_am_social_vk))
    );
    /**
     * Rebuilds instances from a Parcel in the order writeToParcel writes them.
     */
    @NotNull
    public static final Parcelable.Creator<SocialConfiguration> CREATOR = new SocialConfigurationCreator();
    @NotNull
    public final PassportSocialConfiguration socialConfiguration;
    @NotNull
    public final AuthType type;
    /**
     * Null whenever the builder never set a scope, as in every SOCIAL and MAIL_PASSWORD setup the
     * Companion builds.
     */
    @Nullable
    public final String scope;
    /**
     * True only when Builder.requireBrowser was called, otherwise false.
     */
    public final boolean isBrowserRequired;
    /**
     * Extra key/value pairs such as application, login_hint or force_prompt. The map is empty for
     * providers that add none.
     */
    @NotNull
    public final Map<String, String> extraQueryParams;

    /**
     * Stores each argument as given. The map is kept by reference, not copied.
     */
    public SocialConfiguration(@NotNull PassportSocialConfiguration passportSocialConfiguration, @NotNull AuthType type, @Nullable String scope, boolean isBrowserRequired, @NotNull Map<String, String> extraQueryParams) {
        super();
        this.socialConfiguration = passportSocialConfiguration;
        this.type = type;
        this.scope = scope;
        this.isBrowserRequired = isBrowserRequired;
        this.extraQueryParams = extraQueryParams;
    }

    @NotNull
    public final Map<String, String> getExtraQueryParams() {
        return this.extraQueryParams;
    }

    @NotNull
    public final PassportSocialConfiguration getSocialConfiguration() {
        return this.socialConfiguration;
    }

    @NotNull
    public final String getCode() {
        // Looks the provider up in codes, so MAILISH_OUTLOOK gives "ms". requireNonNull turns a
        // provider with no entry into a NullPointerException rather than a null result.
        Object configuration = codes.get(socialConfiguration);
        Objects.requireNonNull(configuration);
        return (String) configuration;
    }

    @Nullable
    public final String getScope() {
        return this.scope;
    }

    @NotNull
    public final AuthType getType() {
        return this.type;
    }

    public final boolean isBrowserRequired() {
        return this.isBrowserRequired;
    }

    /**
     * Shortcut for Companion.create with no login hint, so the MAILISH_OUTLOOK, MAILISH_MAILRU and
     * MAILISH_YAHOO setups get no login_hint entry.
     */
    @NotNull
    public static final SocialConfiguration create(@NotNull PassportSocialConfiguration configuration) {
        return Companion.create(configuration, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SocialConfiguration) {
                // Equal only when all five fields match. Objects.equals copes with a null scope on
                // either side, and the maps compare by their entries under the Map.equals
                // contract.
                if (Objects.equals(this.socialConfiguration, ((SocialConfiguration) obj).socialConfiguration) && Objects.equals(this.type, ((SocialConfiguration) obj).type) && Objects.equals(this.scope, ((SocialConfiguration) obj).scope) && this.isBrowserRequired == ((SocialConfiguration) obj).isBrowserRequired && Objects.equals(this.extraQueryParams, ((SocialConfiguration) obj).extraQueryParams)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier chain over the same five fields that equals compares, so equal
        // objects hash alike. A null field or a false flag adds 0, and a true flag adds 1.
        int result = (this.socialConfiguration != null ? this.socialConfiguration.hashCode() : 0) * 31;
        result = (result + (this.type != null ? this.type.hashCode() : 0)) * 31;
        result = (result + (this.scope != null ? this.scope.hashCode() : 0)) * 31;
        result = (result + (this.isBrowserRequired ? 1 : 0)) * 31;
        return result + (this.extraQueryParams != null ? this.extraQueryParams.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // The provider is printed under the label id, then the other fields follow in declaration
        // order.
        stringBuilder.append("SocialConfiguration(id=");
        stringBuilder.append(this.socialConfiguration);
        stringBuilder.append(", type=");
        stringBuilder.append(this.type);
        stringBuilder.append(", scope=");
        stringBuilder.append(this.scope);
        stringBuilder.append(", isBrowserRequired=");
        stringBuilder.append(this.isBrowserRequired);
        stringBuilder.append(", extraQueryParams=");
        stringBuilder.append(this.extraQueryParams);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        // Enums travel by name and come back through Enum.valueOf, so both sides must know the
        // same constant names of PassportSocialConfiguration and AuthType.
        parcel.writeString(this.socialConfiguration.name());
        parcel.writeString(this.type.name());
        // scope may be null, which Parcel.writeString accepts and readString returns as null.
        parcel.writeString(this.scope);
        // The flag travels as an int, 1 for true and 0 for false, and the reader treats any
        // non-zero value as true.
        parcel.writeInt(this.isBrowserRequired ? 1 : 0);
        Map<String, String> params = this.extraQueryParams;
        // The count comes first so the reader knows how many pairs follow. For example,
        // {application=x, login_hint=a} writes 2, then application, x, login_hint and a.
        parcel.writeInt(params.size());
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> next = it.next();
            parcel.writeString(next.getKey());
            parcel.writeString(next.getValue());
        }
    }

    /**
     * Login kind chosen per provider by the Companion. SOCIAL covers every social-network
     * provider, MAIL_OAUTH covers MAILISH_GOOGLE, MAILISH_OUTLOOK, MAILISH_MAILRU and
     * MAILISH_YAHOO, and MAIL_PASSWORD covers MAILISH_RAMBLER and MAILISH_OTHER.
     */
    public enum AuthType {
        SOCIAL,
        MAIL_OAUTH,
        MAIL_PASSWORD
    }


    /**
     * Mutable collector used only by the Companion's per-provider methods. Each setter returns the
     * builder itself so calls chain, and setType must be called before build.
     */
    private static final class Builder {

        public final PassportSocialConfiguration socialConfiguration;
        /**
         * Has no default, so build throws a NullPointerException while it is still null.
         */
        public AuthType type;
        public String scope;
        public boolean isBrowserRequired;
        /**
         * Starts empty for each builder, so pairs from one provider setup never leak into another.
         */
        public final ArrayMap<String, String> extraQueryParams;
        public Builder(@NotNull PassportSocialConfiguration id) {
            super();
            this.socialConfiguration = id;
            this.extraQueryParams = new ArrayMap<>();
        }

        @NotNull
        public final SocialConfiguration.Builder setType(@NotNull AuthType type) {
            this.type = type;
            return this;
        }

        @NotNull
        public final SocialConfiguration.Builder requireBrowser() {
            this.isBrowserRequired = true;
            return this;
        }

        @NotNull
        public final SocialConfiguration.Builder setScope(@NotNull String scope) {
            this.scope = scope;
            return this;
        }

        /**
         * A null value removes the key instead of storing null, so a missing login hint leaves
         * login_hint out entirely. For example, putExtraQueryParam("login_hint", null) after an
         * earlier put of that key deletes the earlier entry.
         */
        @NotNull
        public final SocialConfiguration.Builder putExtraQueryParam(@NotNull String key, @Nullable String value) {
            if (value == null) {
                this.extraQueryParams.remove(key);
            }
            else {
                this.extraQueryParams.put(key, value);
            }
            return this;
        }

        @NotNull
        public final SocialConfiguration build() {
            // requireNonNull makes a forgotten setType fail here with a NullPointerException
            // rather than producing an object whose type is null.
            return new SocialConfiguration(this.socialConfiguration, Objects.requireNonNull(this.type), this.scope, this.isBrowserRequired, this.extraQueryParams);
        }
    }

    /**
     * Static factory and lookup methods reached through the Companion field. Each provider's fixed
     * setup lives in one private method that both create and fromAccountInfo call, so both paths
     * build the same settings for a provider apart from the login hint.
     */
    public static final class Companion {
        

        /**
         * Returns null for any code not in configurationsByCode, which includes every mail-only
         * code.
         */
        @Nullable
        public final PassportSocialConfiguration fromCode(@NotNull String code) {
            return (PassportSocialConfiguration)SocialConfiguration.configurationsByCode.get(code);
        }

        public final Map<PassportSocialConfiguration, Integer> getAccountManagerLabels() {
            return SocialConfiguration.accountManagerLabels;
        }

        /**
         * Needs no browser. A null loginHint leaves login_hint out, because putExtraQueryParam
         * drops null values.
         */
        private final SocialConfiguration mailruMailConfiguration(String loginHint) {
            SocialConfiguration.Builder builder = new SocialConfiguration.Builder(PassportSocialConfiguration.MAILISH_MAILRU);
            return ((SocialConfiguration.Builder)builder.setType(SocialConfiguration.AuthType.MAIL_OAUTH).setScope("userinfo mail.imap").putExtraQueryParam("application", "mailru-o2-mail").putExtraQueryParam("login_hint", loginHint)).build();
        }

        public final Map<PassportSocialConfiguration, Integer> getMiniIcons() {
            return SocialConfiguration.miniIcons;
        }

        /**
         * Picks the private setup method for the given provider. loginHint reaches only
         * MAILISH_OUTLOOK, MAILISH_MAILRU and MAILISH_YAHOO and is ignored for every other value.
         * The default branch throws NoWhenBranchMatchedException for a constant with no case here,
         * and a null argument makes the enum switch throw a NullPointerException.
         */
        @NotNull
        public final SocialConfiguration create(@NotNull PassportSocialConfiguration passportSocialConfiguration, @Nullable String loginHint) {
            SocialConfiguration socialConfiguration;
            switch (passportSocialConfiguration) {
                case SOCIAL_VKONTAKTE:
                    socialConfiguration = vkConfiguration();
                    break;
                case SOCIAL_FACEBOOK:
                    socialConfiguration = facebookConfiguration();
                    break;
                case SOCIAL_TWITTER:
                    socialConfiguration = twitterConfiguration();
                    break;
                case SOCIAL_ODNOKLASSNIKI:
                    socialConfiguration = odnoklassnikiConfiguration();
                    break;
                case SOCIAL_MAILRU:
                    socialConfiguration = mailruSocialConfiguration();
                    break;
                case SOCIAL_GOOGLE:
                    socialConfiguration = googleConfiguration();
                    break;
                case MAILISH_GOOGLE:
                    socialConfiguration = googleMailConfiguration();
                    break;
                case MAILISH_OUTLOOK:
                    socialConfiguration = outlookMailConfiguration(loginHint);
                    break;
                case MAILISH_MAILRU:
                    socialConfiguration = mailruMailConfiguration(loginHint);
                    break;
                case MAILISH_YAHOO:
                    socialConfiguration = yahooMailConfiguration(loginHint);
                    break;
                case MAILISH_RAMBLER:
                    socialConfiguration = ramblerMailConfiguration();
                    break;
                case MAILISH_OTHER:
                    socialConfiguration = otherMailConfiguration();
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            return socialConfiguration;
        }

        /**
         * MAIL_OAUTH with its own scope and application entry and no browser requirement. A
         * non-null loginHint becomes login_hint.
         */
        private final SocialConfiguration outlookMailConfiguration(String loginHint) {
            SocialConfiguration.Builder builder = new SocialConfiguration.Builder(PassportSocialConfiguration.MAILISH_OUTLOOK);
            return ((SocialConfiguration.Builder)builder.setType(SocialConfiguration.AuthType.MAIL_OAUTH).setScope("wl.imap wl.offline_access").putExtraQueryParam("application", "microsoft").putExtraQueryParam("login_hint", loginHint)).build();
        }

        /**
         * MAIL_PASSWORD with no scope, no extra pairs and no browser. ramblerMailConfiguration
         * builds the same settings under MAILISH_RAMBLER.
         */
        private final SocialConfiguration otherMailConfiguration() {
            SocialConfiguration.Builder builder = new SocialConfiguration.Builder(PassportSocialConfiguration.MAILISH_OTHER);
            return ((SocialConfiguration.Builder)builder.setType(SocialConfiguration.AuthType.MAIL_PASSWORD)).build();
        }

        /**
         * Rebuilds a stored account's login setup from its account type and provider code. It
         * returns null for a null account, a null code, a type other than 6 or 12, or a code with
         * no case in the matching switch. For mailish accounts the primary display name serves as
         * the login hint, so type 12 with code "ms" gives the MAILISH_OUTLOOK setup with that name
         * as login_hint.
         */
        @Nullable
        public final SocialConfiguration fromAccountInfo(@Nullable MasterAccount masterAccount) {
            SocialConfiguration socialConfiguration = null;
            if (masterAccount != null && masterAccount.getSocialProviderCode() != null) {
                int accountType = masterAccount.getAccountType();
                // 6 is a social account, 12 a mailish account
                if (accountType != 6) {
                    if (accountType != 12) {
                        return null;
                    }
                    // In this mailish branch "gg" and "mr" mean the mail setups, not the social
                    // ones chosen for the same codes in the type-6 branch below.
                    String socialProviderCode = masterAccount.getSocialProviderCode();
                    if (socialProviderCode != null) {
                        switch (socialProviderCode) {
                            case "gg":
                                socialConfiguration = googleMailConfiguration();
                                break;
                            case "ra":
                                socialConfiguration = ramblerMailConfiguration();
                                break;
                            case "yh":
                                socialConfiguration = yahooMailConfiguration(masterAccount.getPrimaryDisplayName());
                                break;
                            case "other":
                                socialConfiguration = otherMailConfiguration();
                                break;
                            case "mr":
                                socialConfiguration = mailruMailConfiguration(masterAccount.getPrimaryDisplayName());
                                break;
                            case "ms":
                                socialConfiguration = outlookMailConfiguration(masterAccount.getPrimaryDisplayName());
                                break;
                        }
                    }
                    // An unmatched mailish code leaves socialConfiguration null.
                    return socialConfiguration;
                }
                // Reached only for type 6. Mail-only codes such as "ms" or "yh" fall through every
                // case here and give null.
                String socialProviderCode = masterAccount.getSocialProviderCode();
                if (socialProviderCode != null) {
                    switch (socialProviderCode) {
                        case "fb":
                            socialConfiguration = facebookConfiguration();
                            break;
                        case "gg":
                            socialConfiguration = googleConfiguration();
                            break;
                        case "mr":
                            socialConfiguration = mailruSocialConfiguration();
                            break;
                        case "ok":
                            socialConfiguration = odnoklassnikiConfiguration();
                            break;
                        case "tw":
                            socialConfiguration = twitterConfiguration();
                            break;
                        case "vk":
                            socialConfiguration = vkConfiguration();
                            break;
                    }
                }
            }
            return socialConfiguration;
        }

        @Nullable
        public final String getApplicationId(@NotNull PassportSocialConfiguration passportSocialConfiguration, @NotNull Context context) {
            try {
                String applicationId;
                switch (passportSocialConfiguration) {
                    case SOCIAL_FACEBOOK:
                        applicationId = context.getResources().getString(R.string.passport_facebook_application_id_override);
                        // The id comes from the package's own meta-data only when the override
                        // resource has length zero.
                        if (applicationId.length() == 0) {
                            ApplicationInfo applicationInfo = context.getPackageManager()
                                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                            applicationId = applicationInfo.metaData.getString("com.facebook.sdk.ApplicationId");
                        }
                        break;
                    case SOCIAL_GOOGLE:
                        applicationId = context.getResources().getString(R.string.passport_default_google_client_id);
                        break;
                    case SOCIAL_VKONTAKTE: {
                        // Returns an Integer or null. For example, 1234 becomes the string "1234",
                        // and null stays null.
                        Integer vkApplicationId = VkNativeSocialAuthActivity.getVkApplicationId(context);
                        if (vkApplicationId != null) {
                            applicationId = String.valueOf(vkApplicationId.intValue());
                        } else {
                            applicationId = null;
                        }
                        break;
                    }
                    default:
                        applicationId = null;
                        break;
                }
                return applicationId;
            } catch (Throwable throwable) {
                // sneakyThrow never returns. The outer throw only lets the catch block end in a
                // throw, as Java's flow rules require.
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows any exception, checked ones included, without declaring it
        private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
            // E is erased at run time, so this cast checks nothing and the original exception is
            // thrown with its own type.
            throw (E) thrown;
        }

        /**
         * This setup, the four after it and facebookConfiguration all have type SOCIAL, require a
         * browser and carry no scope or extra pairs.
         */
        private final SocialConfiguration odnoklassnikiConfiguration() {
            SocialConfiguration.Builder builder = new SocialConfiguration.Builder(PassportSocialConfiguration.SOCIAL_ODNOKLASSNIKI);
            return ((SocialConfiguration.Builder)builder.setType(SocialConfiguration.AuthType.SOCIAL)).requireBrowser().build();
        }

        private final SocialConfiguration twitterConfiguration() {
            SocialConfiguration.Builder builder = new SocialConfiguration.Builder(PassportSocialConfiguration.SOCIAL_TWITTER);
            return ((SocialConfiguration.Builder)builder.setType(SocialConfiguration.AuthType.SOCIAL)).requireBrowser().build();
        }

        private final SocialConfiguration vkConfiguration() {
            SocialConfiguration.Builder builder = new SocialConfiguration.Builder(PassportSocialConfiguration.SOCIAL_VKONTAKTE);
            return ((SocialConfiguration.Builder)builder.setType(SocialConfiguration.AuthType.SOCIAL)).requireBrowser().build();
        }

        private final SocialConfiguration googleConfiguration() {
            SocialConfiguration.Builder builder = new SocialConfiguration.Builder(PassportSocialConfiguration.SOCIAL_GOOGLE);
            return ((SocialConfiguration.Builder)builder.setType(SocialConfiguration.AuthType.SOCIAL)).requireBrowser().build();
        }

        private final SocialConfiguration mailruSocialConfiguration() {
            SocialConfiguration.Builder builder = new SocialConfiguration.Builder(PassportSocialConfiguration.SOCIAL_MAILRU);
            return ((SocialConfiguration.Builder)builder.setType(SocialConfiguration.AuthType.SOCIAL)).requireBrowser().build();
        }

        /**
         * The scope is set to the empty string rather than left null, and equals and the Parcel
         * round trip keep those two apart. A non-null loginHint becomes login_hint.
         */
        private final SocialConfiguration yahooMailConfiguration(String loginHint) {
            SocialConfiguration.Builder builder = new SocialConfiguration.Builder(PassportSocialConfiguration.MAILISH_YAHOO);
            return ((SocialConfiguration.Builder)builder.setType(SocialConfiguration.AuthType.MAIL_OAUTH).setScope("").putExtraQueryParam("application", "yahoo-mail-ru").putExtraQueryParam("login_hint", loginHint)).build();
        }

        private final SocialConfiguration googleMailConfiguration() {
            SocialConfiguration.Builder builder = new SocialConfiguration.Builder(PassportSocialConfiguration.MAILISH_GOOGLE);
            // The only MAIL_OAUTH setup that requires a browser. It takes no login hint and always
            // adds force_prompt=1.
            return ((SocialConfiguration.Builder)((SocialConfiguration.Builder)builder.setType(SocialConfiguration.AuthType.MAIL_OAUTH).requireBrowser().setScope("https://mail.google.com/")).putExtraQueryParam("force_prompt", "1")).build();
        }

        private final SocialConfiguration ramblerMailConfiguration() {
            SocialConfiguration.Builder builder = new SocialConfiguration.Builder(PassportSocialConfiguration.MAILISH_RAMBLER);
            return ((SocialConfiguration.Builder)builder.setType(SocialConfiguration.AuthType.MAIL_PASSWORD)).build();
        }

        private final SocialConfiguration facebookConfiguration() {
            SocialConfiguration.Builder builder = new SocialConfiguration.Builder(PassportSocialConfiguration.SOCIAL_FACEBOOK);
            return ((SocialConfiguration.Builder)builder.setType(SocialConfiguration.AuthType.SOCIAL)).requireBrowser().build();
        }
    }


    /**
     * Reads fields back in exactly the order writeToParcel wrote them. Changing one side without
     * the other misreads every later field.
     */
    public static final class SocialConfigurationCreator implements Parcelable.Creator<SocialConfiguration> {
        
        @Override
        @NotNull
        public final SocialConfiguration createFromParcel(@NotNull Parcel parcel) {
            // Enum.valueOf throws IllegalArgumentException for a name it does not know.
            final PassportSocialConfiguration configuration = Enum.valueOf(PassportSocialConfiguration.class, parcel.readString());
            final SocialConfiguration.AuthType authType = Enum.valueOf(SocialConfiguration.AuthType.class, parcel.readString());
            String scope = parcel.readString();
            boolean browserRequired = parcel.readInt() != 0;
            int size = parcel.readInt();
            // The count sizes the map up front, and a LinkedHashMap keeps the pairs in the order
            // they were written.
            Map<String, String> map = new LinkedHashMap<>(size);
            for (; size != 0; size--) {
                // Java evaluates arguments left to right, so the key is read before the value. A
                // count of zero skips the loop and leaves the map empty.
                map.put(parcel.readString(), parcel.readString());
            }
            return new SocialConfiguration(configuration, authType, scope, browserRequired, map);
        }

        @Override
        @NotNull
        public final SocialConfiguration[] newArray(int i) {
            return new SocialConfiguration[i];
        }
    }
}
