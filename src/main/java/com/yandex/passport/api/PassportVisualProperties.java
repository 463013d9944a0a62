package com.yandex.passport.api;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.VisualProperties;

/**
 * Visual properties that can be customized in {@link Passport} library.
 */
public interface PassportVisualProperties {

    /**
     * Each call turns a feature off. This builder has no call to turn one back on.
     */
    interface Builder {
        /**
         * UI would not contain back button if called.
         *
         * @return builder
         */
        @NonNull
        Builder hideBackButton();

        /**
         * UI would not contain social authorization if called.
         *
         * @return builder
         */
        @NonNull
        Builder disableSocialAuthorization();

        /**
         * Create {@link PassportVisualProperties} object with properties configured
         * earlier.
         *
         * @return {@link PassportVisualProperties}
         */
        PassportVisualProperties build();

        class Factory {

            /**
             * Returns a new VisualProperties builder on each call.
             */
            public static Builder create() {
                return new VisualProperties.Builder();
            }

        }
    }

    /**
     * Represents back button visibility.
     *
     * @return whether back button is hidden or not
     */
    boolean isBackButtonHidden();

    /**
     * Represents possibility to be authorized using social networks.
     *
     * @return whether social authorization possible or not
     */
    boolean isSocialAuthorizationEnabled();

    /**
     * Is auto start registration.
     *
     * @return is auto start registration
     */
    @Deprecated
    boolean isAutoStartRegistration();

    /**
     * @return whether full registration is suggested
     */
    @Deprecated
    boolean isSuggestFullRegistration();

    /**
     * Represents custom message above auth button.
     *
     * @return authMessage
     */
    @Nullable
    String getAuthMessage();

    /**
     * Represents message above input login field.
     *
     * @return string
     */
    @Nullable
    String getUsernameMessage();

    /**
     * Represents message above button in registration screen.
     *
     * @return string
     */
    @Nullable
    String getRegistrationMessage();

    @Nullable
    String getCustomLogoText();

    @Nullable
    String getDeleteAccountMessage();

    /**
     * Option expecting that user will input phone number.
     */
    boolean isPreferPhonishAuth();

    /**
     * Represents whether the button for choosing another account on relogin is hidden.
     */
    boolean isChoosingAnotherAccountOnReloginButtonHidden();

    /**
     * Get identifier hint variant, used by login screen.
     *
     * @return identifier hint variant
     */
    PassportIdentifierHintVariant getIdentifierHintVariant();

    /**
     * Get color for background.
     *
     * @return color of background.
     */
    @Nullable
    @ColorInt
    Integer getBackgroundSolidColor();

    /**
     * Get path to asset with image for background.
     *
     * @return String containing path to asset.
     */
    @Nullable
    String getBackgroundAssetPath();

    /**
     * Check skip button flag state.
     *
     * @return Boolean represents skip button visibility.
     */
    boolean isSkipButtonShown();
}
