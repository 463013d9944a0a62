/*
 * Answers experiment questions for the rest of the code by combining static Flag declarations with
 * two sources of raw text: local overrides, checked first, and the values saved by
 * ExperimentsStorage. Every public query funnels into getFlagValue, which takes the override if
 * one is set, otherwise the stored string, and lets the flag's parse turn that text, or null, into
 * a typed value with the default as fallback. The Companion exposes the flag objects themselves,
 * for example so FrozenExperiments can build key and value pairs with toPair.
 * getMetricaExperiments hands such pairs back to ExperimentsStorage to filter the stored data.
 */
package com.yandex.passport.experiments;

import androidx.annotation.NonNull;

import com.yandex.passport.account.SocialConfiguration;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Class that works as repository for client experiments. It contains two parts:
 * <p>
 * 1) set of properties representing the structure of experiments data.
 * 2) some utility methods to check the required properties, for example, if some experimental feature should be
 * enabled.
 */
public final class ExperimentsSchema {

    /**
     * Values of enum_flag_example; the flag stores their ordinal, so "0" reads as FIRST and "1" as
     * SECOND.
     */
    public enum ExampleEnum {
        FIRST, SECOND;
    }

    /**
     * Single shared instance through which other classes reach the flag objects and the full flag
     * list.
     */
    public final static Companion companion = new Companion();

    // Flag Declarations:
    public static final EnumFlag<ExampleEnum> enumFlag = new EnumFlag<ExampleEnum>("enum_flag_example",
            ExampleEnum.FIRST, ExampleEnum.values());
    /**
     * Each key is the name looked up in both the overrides and the stored experiments, so after
     * renaming a key the values stored under the old name are no longer found.
     */
    public static final IntFlag intFlag = new IntFlag("int_flag_example", 0);
    public static final BooleanFlag socialRegistration = new BooleanFlag("social_registration", false);
    public static final BooleanFlag turnSsoOff = new BooleanFlag("turn_sso_off", false);
    public static final BooleanFlag registrationLoginCreation = new BooleanFlag("registration_login_creation", false);
    public static final BooleanFlag turnSuperliteRegOn = new BooleanFlag("turn_superlite_reg_on", false);
    /**
     * Unlike most boolean flags here these two default to true, so they read as on when neither an
     * override nor a stored value exists.
     */
    public static final BooleanFlag turnSuperliteRegFromIdentifierOn = new BooleanFlag("turn_superlite_reg_from_identifier_on", true);
    public static final BooleanFlag turnSuperliteRegFromPhoneOn = new BooleanFlag("turn_superlite_reg_from_phone_on", true);
    public static final BooleanFlag turnMagiclinkForAll = new BooleanFlag("turn_magiclink_for_all", false);
    public static final BooleanFlag liteRegQueryPhone = new BooleanFlag("lite_reg_query_phone", false);
    public static final BooleanFlag liteRegQueryName = new BooleanFlag("lite_reg_query_name", false);
    public static final BooleanFlag liteRegQueryPassword = new BooleanFlag("lite_reg_query_password", false);
    public static final BooleanFlag regCallConfirmOn = new BooleanFlag("reg_call_confirm_on", false);
    public static final BooleanFlag turnAuthBySmsCodeOn = new BooleanFlag("turn_auth_by_sms_code_on", false);
    public static final BooleanFlag turnNeophonishRegOn = new BooleanFlag("turn_neophonish_reg_on", true);

    /**
     * These default to true, so isSocialNativeEnabled answers true for codes fb, gg and vk unless
     * an override or stored value parses to false.
     */
    public static final BooleanFlag turnSocialNativeGgOn = new BooleanFlag("turn_social_native_gg_on", true);
    public static final BooleanFlag turnSocialNativeFbOn = new BooleanFlag("turn_social_native_fb_on", true);
    public static final BooleanFlag turnSocialNativeVkOn = new BooleanFlag("turn_social_native_vk_on", true);
    public static final BooleanFlag newDesignOn = new BooleanFlag("new_design_on", false);
    public static final BooleanFlag newLogoOn = new BooleanFlag("new_logo_on", false);
    public static final BooleanFlag scopesScreenNewDesign = new BooleanFlag("scopes_screen_new_design", true);
    public static final BooleanFlag turnMailingAcceptOn = new BooleanFlag("turn_mailing_accept_on", true);
    public static final BooleanFlag webAmOn = new BooleanFlag("web_am_on", true);
    /**
     * Stored as an ordinal of NativeToBrowserMode, so "2" selects AS_CHECKBOX and anything
     * unparsable gives OFF.
     */
    public static final EnumFlag<NativeToBrowserMode> nativeToBrowserExp = new EnumFlag<NativeToBrowserMode>(
            "native_to_browser_exp", NativeToBrowserMode.OFF, NativeToBrowserMode.values());
    public static final BooleanFlag qrBottomsheetNewDesignOn = new BooleanFlag("qr_bottomsheet_new_design_on", false);

    /**
     * Stored as a JSON array of language codes; missing or malformed text yields this eight-entry
     * default list.
     */
    public static final StringListFlag webSupportedLangs = new StringListFlag("web_supported_langs", Arrays.asList("ru", "en", "tr", "uk", "kk", "uz", "az", "fr"));

    public final static class Companion {

        /**
         * Returns every flag declared above in one fixed-size list; a new flag must be added here
         * by hand or anything iterating this list will not see it.
         */
        public final List<Flag<?>> getAllFlags() {
            return Arrays.asList(
                    enumFlag,
                    intFlag,
                    socialRegistration,
                    turnSsoOff,
                    registrationLoginCreation,
                    turnSuperliteRegOn,
                    turnSuperliteRegFromIdentifierOn,
                    turnSuperliteRegFromPhoneOn,
                    turnMagiclinkForAll,
                    liteRegQueryPhone,
                    liteRegQueryName,
                    liteRegQueryPassword,
                    regCallConfirmOn,
                    turnAuthBySmsCodeOn,
                    turnNeophonishRegOn,
                    turnSocialNativeFbOn,
                    turnSocialNativeGgOn,
                    turnSocialNativeVkOn,
                    newDesignOn,
                    newLogoOn,
                    scopesScreenNewDesign,
                    turnMailingAcceptOn,
                    webAmOn,
                    nativeToBrowserExp,
                    qrBottomsheetNewDesignOn,
                    webSupportedLangs
            );
        }

        // Flag Definitions:

        public final EnumFlag<ExampleEnum> getEnumFlag() {
            // Each getter returns the static field itself, so callers share the same instances the
            // schema queries with.
            return enumFlag;
        }

        public final IntFlag getIntFlag() {
            return intFlag;
        }

        public final BooleanFlag getLiteRegQueryPassword() {
            return liteRegQueryPassword;
        }

        public final BooleanFlag getLiteRegQueryPhone() {
            return liteRegQueryPhone;
        }

        public final BooleanFlag getLiteRegQueryName() {
            return liteRegQueryName;
        }

        public final EnumFlag<NativeToBrowserMode> getNativeToBrowserExp() {
            return nativeToBrowserExp;
        }

        public final BooleanFlag getNewDesignOn() {
            return newDesignOn;
        }

        public final BooleanFlag getNewLogoOn() {
            return newLogoOn;
        }

        public final BooleanFlag getQrBottomsheetNewDesignOn() {
            return qrBottomsheetNewDesignOn;
        }

        public final BooleanFlag getRegistrationLoginCreation() {
            return registrationLoginCreation;
        }

        public final BooleanFlag getRegCallConfirmOn() {
            return regCallConfirmOn;
        }

        public final BooleanFlag getScopesScreenNewDesign() {
            return scopesScreenNewDesign;
        }

        public final BooleanFlag getSocialRegistration() {
            return socialRegistration;
        }

        public final BooleanFlag getTurnSsoOff() {
            return turnSsoOff;
        }

        public final BooleanFlag getTurnAuthBySmsCodeOn() {
            return turnAuthBySmsCodeOn;
        }

        public final BooleanFlag getTurnMagiclinkForAll() {
            return turnMagiclinkForAll;
        }

        public final BooleanFlag getTurnNeophonishRegOn() {
            return turnNeophonishRegOn;
        }

        public final BooleanFlag getTurnSocialNativeFbOn() {
            return turnSocialNativeFbOn;
        }

        public final BooleanFlag getTurnSocialNativeGgOn() {
            return turnSocialNativeGgOn;
        }

        public final BooleanFlag getTurnSocialNativeVkOn() {
            return turnSocialNativeVkOn;
        }

        public final BooleanFlag getTurnSuperliteRegFromIdentifierOn() {
            return turnSuperliteRegFromIdentifierOn;
        }

        public final BooleanFlag getTurnSuperliteRegFromPhoneOn() {
            return turnSuperliteRegFromPhoneOn;
        }

        public final BooleanFlag getTurnSuperliteRegOn() {
            return turnSuperliteRegOn;
        }

        public final BooleanFlag getTurnMailingAcceptOn() {
            return turnMailingAcceptOn;
        }

        public final BooleanFlag getWebAmOn() {
            return webAmOn;
        }

        public final StringListFlag getWebSupportedLangsFlag() {
            return webSupportedLangs;
        }

    }

    /**
     * Source of the stored experiment strings, read only after no override is found.
     */
    @NonNull
    public final ExperimentsStorage experimentsHolder;

    /**
     * Local overrides, which take precedence over stored values for every flag read through
     * getFlagValue.
     */
    @NonNull
    public final ExperimentsOverrides experimentsOverrides;

    public ExperimentsSchema(@NonNull ExperimentsStorage experimentsHolder,
                             @NonNull ExperimentsOverrides experimentsOverrides) {
        this.experimentsHolder = experimentsHolder;
        this.experimentsOverrides = experimentsOverrides;
    }

    /**
     * The three private social checks are reached only through isSocialNativeEnabled.
     */
    private boolean isSocialNativeFbEnabled() {
        return getFlagValue(turnSocialNativeFbOn);
    }

    private boolean isSocialNativeGgEnabled() {
        return getFlagValue(turnSocialNativeGgOn);
    }

    private boolean isSocialNativeVkEnabled() {
        return getFlagValue(turnSocialNativeVkOn);
    }

    /**
     * Example: with no override but a stored value, the stored text is parsed; with neither, the
     * default false comes back.
     */
    public boolean isTurnAuthBySmsCodeOn() {
        return getFlagValue(turnAuthBySmsCodeOn);
    }

    public boolean isLiteRegQueryPassword() {
        return getFlagValue(liteRegQueryPassword);
    }

    public boolean isLiteRegQueryPhone() {
        return getFlagValue(liteRegQueryPhone);
    }

    public boolean isLiteRegQueryName() {
        return getFlagValue(liteRegQueryName);
    }

    public boolean isRegistrationLoginCreation() {
        return getFlagValue(registrationLoginCreation);
    }

    public boolean isTurnMagiclinkForAll() {
        return getFlagValue(turnMagiclinkForAll);
    }

    /**
     * turnNeophonishRegOn defaults to true, so this returns true when neither source has a value.
     */
    public boolean isTurnNeophonishRegOn() {
        return getFlagValue(turnNeophonishRegOn);
    }

    public boolean isNewDesignOn() {
        return getFlagValue(newDesignOn);
    }

    public boolean isNewLogoOn() {
        return getFlagValue(newLogoOn);
    }

    public boolean isQrBottomsheetNewDesignOn() {
        return getFlagValue(qrBottomsheetNewDesignOn);
    }

    public boolean isRegCallConfirmOn() {
        return getFlagValue(regCallConfirmOn);
    }

    public boolean isScopesScreenNewDesign() {
        return getFlagValue(scopesScreenNewDesign);
    }

    public boolean isSocialRegistration() {
        return getFlagValue(socialRegistration);
    }

    public boolean isTurnSsoOff() {
        return getFlagValue(turnSsoOff);
    }

    public boolean isTurnSuperliteRegOn() {
        return getFlagValue(turnSuperliteRegOn);
    }

    public boolean isTurnSuperliteRegFromIdentifierOn() {
        return getFlagValue(turnSuperliteRegFromIdentifierOn);
    }

    public boolean isTurnSuperliteRegFromPhoneOn() {
        return getFlagValue(turnSuperliteRegFromPhoneOn);
    }

    public boolean isTurnMailingAcceptOn() {
        return getFlagValue(turnMailingAcceptOn);
    }

    public boolean isWebAmOn() {
        return getFlagValue(webAmOn);
    }

    /**
     * Returns the constant at the stored ordinal, or OFF when the text is missing, non-numeric or
     * outside 0 to 2.
     */
    public NativeToBrowserMode getNativeToBrowserExp() {
        return getFlagValue(nativeToBrowserExp);
    }

    /**
     * Parsed from JSON on every call, so a present value gives a new list each time while an
     * absent one gives the shared default list.
     */
    public List<String> getWebSupportedLangs() {
        return getFlagValue(webSupportedLangs);
    }

    @NonNull
    public <T> T getFlagValue(@NonNull Flag<T> flag) {
        // A non-null override hides the stored value even when the flag cannot parse it, and parse
        // then falls back to the default; example: override "abc" for intFlag while storage holds
        // "5" yields 0, not 5.
        String overrideValue = experimentsOverrides.getOverride(flag.getKey());
        return flag.parse(overrideValue != null ? overrideValue : experimentsHolder.getString(flag.getKey()));
    }

    /**
     * True only when the overrides store has a string under the flag's key, whether or not that
     * string parses.
     */
    public boolean hasOverride(@NonNull Flag<?> flag) {
        return experimentsOverrides.getOverride(flag.getKey()) != null;
    }

    /**
     * Utility method to check if native social login is enabled for the given social configuration.
     *
     * @param socialConfiguration social configuration
     */
    public final boolean isSocialNativeEnabled(@NonNull SocialConfiguration socialConfiguration) {

        // Switching on a null code would throw NullPointerException, so the configuration must
        // supply a code.
        String code = socialConfiguration.getCode();

        switch (code) {
            case "fb":
                return isSocialNativeFbEnabled();
            case "gg":
                return isSocialNativeGgEnabled();
            case "vk":
                return isSocialNativeVkEnabled();
            // Codes other than fb, gg and vk have no flag and are always treated as enabled.
            default:
                return true;
        }

    }

    /**
     * Get current abt experiments and applies overrides
     */
    @NonNull
    public Map<String, String> getMetricaExperiments(Pair<String, String>... overrides) {
        // The varargs pairs become a map, a later pair winning on a duplicate key, and that
        // non-null map makes getForMetrica keep only stored entries whose keys it contains, with
        // the pair's value replacing the stored experiment value. Example: passing new_design_on
        // to "x" returns "experiments_new_design_on" mapped to "x" if that key is stored, plus a
        // test id entry for the key if one exists.
        return experimentsHolder.getForMetrica(MapsKt.toMap(overrides));
    }
}
