package com.yandex.passport.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Properties which control libraries behavior.
 */
public interface PassportLoginProperties {

    /**
     * Only the filter, theme, visual properties and selected account can be set here. The other
     * getters of the built object have no setter in this builder.
     */
    interface Builder {
        /**
         * Set account filter for login.
         *
         * @param filter filter
         * @return builder
         */
        @NonNull
        Builder setFilter(@NonNull PassportFilter filter);

        /**
         * Passport theme for user to see login activity in.
         *
         * @param theme theme
         * @return builder
         */
        @NonNull
        Builder setTheme(@NonNull PassportTheme theme);

        /**
         * Customize visual properties.
         *
         * @param visualProperties visualProperties
         * @return builder
         */
        @NonNull
        Builder setVisualProperties(@NonNull PassportVisualProperties visualProperties);

        /**
         * uid may be null, which matches the nullable getSelectedUid of the built properties.
         */
        @NonNull
        Builder selectAccount(@Nullable PassportUid uid);

        /**
         * The result promises non-null getFilter, getTheme and getVisualProperties even when the
         * matching setters were never called.
         */
        @NonNull
        PassportLoginProperties build();
    }

    /**
     * Represents account filter for login.
     *
     * @return filter
     */
    @NonNull
    PassportFilter getFilter();

    /**
     * Represents whether only account registration is required.
     *
     * @return defines if it is required only capability of registration
     */
    boolean isRegistrationOnlyRequired();

    /**
     * Represents whether only account addition is required.
     *
     * @return defines if it is required only capability of account addition
     */
    boolean isAdditionOnlyRequired();

    /**
     * Represents visual properties.
     *
     * @return visualProperties
     */
    @NonNull
    PassportVisualProperties getVisualProperties();

    /**
     * Represents SocialConfiguration.
     *
     * @return socialConfiguration
     */
    @Nullable
    PassportSocialConfiguration getSocialConfiguration();

    /**
     * @return the uid that will appear to be initially selected
     */
    @Nullable
    PassportUid getSelectedUid();

    /**
     * Returns name of account that will appear to be initially selected.
     *
     * @return selected account name
     * @deprecated use {@link #getSelectedUid()} instead
     */
    @Nullable
    @Deprecated
    String getSelectedAccountName();

    /**
     * @return <code>PassportTurboAuthParams</code> or <code>null</code>
     */
    @Nullable
    PassportTurboAuthParams getTurboAuthParams();


    /**
     * @return <code>PassportWebAmProperties</code> or <code>null</code>
     */
    @Nullable
    PassportWebAmProperties getWebAmProperties();

    /**
     * Represents properties of social registration flow.
     *
     * @return social registration properties
     */
    @NonNull
    PassportSocialRegistrationProperties getSocialRegistrationProperties();

    /**
     * Optional string param with login hint.
     *
     * @return login hint
     */
    @Nullable
    String getLoginHint();

    /**
     * Map with analytics params.
     *
     * @return Map with analytics additional params.
     */
    @NonNull
    Map<String, String> getAnalyticsParams();

    /**
     * Theme.
     *
     * @return theme
     */
    @NonNull
    PassportTheme getTheme();

    /**
     * @return phone binding properties or <code>null</code>
     */
    @Nullable
    PassportBindPhoneProperties getBindPhoneProperties();

    /**
     * Source string of the caller.
     *
     * @return source
     */
    @Nullable
    String getSource();

    /**
     * Parameters for customising animation color.
     *
     * @return animation theme
     */
    @Nullable
    PassportAnimationTheme getAnimationTheme();
}
