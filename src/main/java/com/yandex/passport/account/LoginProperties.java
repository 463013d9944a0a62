/*
 * Gathers the options a sign-in flow starts with (account filter, theme, visual properties,
 * preselected account, social configuration, login hint, source, phone binding, a web-page ban and
 * analytics parameters) into an immutable Parcelable. Instances come only from Builder: build
 * passes the builder to the private constructor, which fills in a default filter and default
 * visual properties when none were set and copies the analytics map. writeToParcel and
 * createFromParcel share one field order, with an int flag before each nullable object.
 * Companion.from reads an instance back from a bundle made by toBundle, and the interface methods
 * with no backing field return fixed null, false or empty values.
 */
package com.yandex.passport.account;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportAnimationTheme;
import com.yandex.passport.api.PassportFilter;
import com.yandex.passport.api.PassportLoginProperties;
import com.yandex.passport.api.PassportSocialConfiguration;
import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.api.PassportUid;
import com.yandex.passport.api.PassportVisualProperties;
import com.yandex.passport.api.PassportWebAmProperties;
import com.yandex.passport.api.UserCredentials;
import com.yandex.passport.auth.model.TurboAuthParams;
import com.yandex.passport.support.misc.ClassLoaderHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * What a sign-in is started with: the accounts offered, the look of the screens and the account
 * to start from. Travels to the sign-in screens in a bundle under "passport-login-properties".
 */
public final class LoginProperties implements PassportLoginProperties, Parcelable {

    public static final String KEY = "passport-login-properties";

    public static final Companion Companion = new Companion();

    public static final Parcelable.Creator<LoginProperties> CREATOR = new Parcelable.Creator<LoginProperties>() {
        @Override
        public LoginProperties createFromParcel(Parcel in) {
            // Rebuilding through a Builder reuses the constructor's defaults and map copy, so a
            // parcelled instance ends up like one built directly.
            Builder builder = new Builder();
            builder.filter = AccountFilter.CREATOR.createFromParcel(in);
            // The theme goes by enum name; valueOf throws on a name PassportTheme lacks.
            builder.theme = PassportTheme.valueOf(in.readString());
            builder.visualProperties = VisualProperties.CREATOR.createFromParcel(in);
            // A flag int precedes the optional uid: 0 means none was written and nothing more is
            // read for it.
            builder.selectedUid = in.readInt() != 0 ? (Uid) Uid.CREATOR.createFromParcel(in) : null;
            builder.selectedAccountName = in.readString();
            String social = in.readString();
            // A null string means no social configuration was set, since writeToParcel writes null
            // in that case.
            builder.socialConfiguration = social != null ? PassportSocialConfiguration.valueOf(social) : null;
            builder.loginHint = in.readString();
            builder.source = in.readString();
            builder.bindPhoneProperties = in.readInt() != 0 ? BindPhoneProperties.CREATOR.createFromParcel(in) : null;
            builder.isWebAmForbidden = in.readInt() != 0;
            // Each entry was put as a string by writeToParcel, so getString restores the map entry
            // by entry; an empty map gives an empty bundle and no iterations.
            Bundle params = in.readBundle(LoginProperties.class.getClassLoader());
            for (String key : params.keySet()) {
                builder.analyticsParams.put(key, params.getString(key));
            }
            return builder.build();
        }

        @Override
        public LoginProperties[] newArray(int size) {
            return new LoginProperties[size];
        }
    };

    @NonNull
    private final AccountFilter filter;
    @NonNull
    private final PassportTheme theme;
    @NonNull
    private final VisualProperties visualProperties;
    @Nullable
    private final Uid selectedUid;
    @Nullable
    private final String selectedAccountName;
    @Nullable
    private final PassportSocialConfiguration socialConfiguration;
    @Nullable
    private final String loginHint;
    @Nullable
    private final String source;
    @Nullable
    private final BindPhoneProperties bindPhoneProperties;
    private final boolean isWebAmForbidden;
    @NonNull
    private final Map<String, String> analyticsParams;

    private LoginProperties(@NonNull Builder builder) {
        // Default filter and visual properties are created here, so their getters never return
        // null even when the builder never set them.
        this.filter = builder.filter != null ? builder.filter : new AccountFilter.Builder().build();
        this.theme = builder.theme;
        this.visualProperties = builder.visualProperties != null ? builder.visualProperties : new VisualProperties.Builder().build();
        this.selectedUid = builder.selectedUid;
        this.selectedAccountName = builder.selectedAccountName;
        this.socialConfiguration = builder.socialConfiguration;
        this.loginHint = builder.loginHint;
        this.source = builder.source;
        this.bindPhoneProperties = builder.bindPhoneProperties;
        this.isWebAmForbidden = builder.isWebAmForbidden;
        // Copies the map, so later changes to the builder's map do not reach this instance.
        this.analyticsParams = new HashMap<>(builder.analyticsParams);
    }

    @NonNull
    @Override
    public AccountFilter getFilter() {
        return filter;
    }

    @NonNull
    @Override
    public PassportTheme getTheme() {
        return theme;
    }

    @NonNull
    @Override
    public VisualProperties getVisualProperties() {
        return visualProperties;
    }

    @Nullable
    @Override
    public Uid getSelectedUid() {
        return selectedUid;
    }

    @Nullable
    @Override
    public String getSelectedAccountName() {
        return selectedAccountName;
    }

    @Nullable
    @Override
    public PassportSocialConfiguration getSocialConfiguration() {
        return socialConfiguration;
    }

    @Nullable
    @Override
    public String getLoginHint() {
        return loginHint;
    }

    @Nullable
    @Override
    public String getSource() {
        return source;
    }

    /** Started by the sign-in of another app through this one (its source). */
    public boolean isFromAuthSdk() {
        // Compares exactly, so a null source or any other spelling gives false.
        return "passport/authsdk".equals(source);
    }

    @Nullable
    @Override
    public BindPhoneProperties getBindPhoneProperties() {
        return bindPhoneProperties;
    }

    /**
     * True when sign-in must stay in the native screens: the app handed over the credentials to
     * sign in with, which the web page cannot take.
     */
    public boolean isNativeOnly() {
        // getUserCredentials in this class returns null, so this is false for every instance.
        return getUserCredentials() != null;
    }

    public boolean isWebAmForbidden() {
        return isWebAmForbidden;
    }

    @NonNull
    @Override
    public Map<String, String> getAnalyticsParams() {
        return analyticsParams;
    }

    @Override
    public boolean isRegistrationOnlyRequired() {
        return false;
    }

    @Override
    public boolean isAdditionOnlyRequired() {
        return false;
    }

    @Nullable
    @Override
    public TurboAuthParams getTurboAuthParams() {
        return null;
    }

    @Nullable
    @Override
    public PassportWebAmProperties getWebAmProperties() {
        return null;
    }

    @NonNull
    @Override
    public SocialRegistrationPropertiesData getSocialRegistrationProperties() {
        // A new object with both values null is built on every call.
        return new SocialRegistrationPropertiesData(null, null);
    }

    @Nullable
    @Override
    public PassportAnimationTheme getAnimationTheme() {
        return null;
    }

    @Nullable
    public UserCredentials getUserCredentials() {
        return null;
    }

    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY, this);
        return bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        filter.writeToParcel(dest, flags);
        dest.writeString(theme.name());
        visualProperties.writeToParcel(dest, flags);
        // Writes 1 and then the uid, or 0 and nothing, which the flag check in createFromParcel
        // mirrors.
        dest.writeInt(selectedUid != null ? 1 : 0);
        if (selectedUid != null) {
            selectedUid.writeToParcel(dest, flags);
        }
        dest.writeString(selectedAccountName);
        // Enum by name, or null when unset, matching the null check on the reading side.
        dest.writeString(socialConfiguration != null ? socialConfiguration.name() : null);
        dest.writeString(loginHint);
        dest.writeString(source);
        dest.writeInt(bindPhoneProperties != null ? 1 : 0);
        if (bindPhoneProperties != null) {
            bindPhoneProperties.writeToParcel(dest, flags);
        }
        dest.writeInt(isWebAmForbidden ? 1 : 0);
        // The map goes as a Bundle of strings; since it is read back by key, the iteration order
        // of the HashMap does not matter.
        Bundle params = new Bundle();
        for (Map.Entry<String, String> entry : analyticsParams.entrySet()) {
            params.putString(entry.getKey(), entry.getValue());
        }
        dest.writeBundle(params);
    }

    public static final class Companion {
        Companion() {
        }

        /**
         * Throws IllegalStateException when the bundle holds no properties.
         */
        @NonNull
        public LoginProperties from(@NonNull Bundle bundle) {
            // Setting the class loader lets getParcelable build the LoginProperties object and the
            // nested parcelables it reads.
            bundle.setClassLoader(ClassLoaderHolder.getClassLoader());
            LoginProperties properties = bundle.getParcelable(KEY);
            if (properties == null) {
                throw new IllegalStateException("Bundle has no " + LoginProperties.class.getSimpleName());
            }
            return properties;
        }
    }

    public static final class Builder implements PassportLoginProperties.Builder {
        @Nullable
        AccountFilter filter;
        /**
         * LIGHT is the theme when setTheme is never called.
         */
        @NonNull
        PassportTheme theme = PassportTheme.LIGHT;
        @Nullable
        VisualProperties visualProperties;
        @Nullable
        Uid selectedUid;
        @Nullable
        String selectedAccountName;
        @Nullable
        PassportSocialConfiguration socialConfiguration;
        @Nullable
        String loginHint;
        @Nullable
        String source;
        @Nullable
        BindPhoneProperties bindPhoneProperties;
        boolean isWebAmForbidden;
        /**
         * Final, so the copy constructor and the parcel reader fill this same map instead of
         * replacing it.
         */
        @NonNull
        final Map<String, String> analyticsParams = new HashMap<>();

        public Builder() {
        }

        /**
         * Copies every field of an existing instance so a caller can change a few and build a new
         * one; the analytics entries go into this builder's own map.
         */
        public Builder(@NonNull LoginProperties properties) {
            filter = properties.filter;
            theme = properties.theme;
            visualProperties = properties.visualProperties;
            selectedUid = properties.selectedUid;
            selectedAccountName = properties.selectedAccountName;
            socialConfiguration = properties.socialConfiguration;
            loginHint = properties.loginHint;
            source = properties.source;
            bindPhoneProperties = properties.bindPhoneProperties;
            isWebAmForbidden = properties.isWebAmForbidden;
            analyticsParams.putAll(properties.analyticsParams);
        }

        @NonNull
        @Override
        public Builder setFilter(@NonNull PassportFilter filter) {
            // Converts any PassportFilter into the library's AccountFilter when it is set.
            this.filter = AccountFilter.INSTANCE.fromFilter(filter);
            return this;
        }

        @NonNull
        @Override
        public Builder setTheme(@NonNull PassportTheme theme) {
            this.theme = theme;
            return this;
        }

        @NonNull
        @Override
        public Builder setVisualProperties(@NonNull PassportVisualProperties visualProperties) {
            // Only the back-button and social-authorization settings are taken from the given
            // visual properties.
            this.visualProperties = new VisualProperties(visualProperties.isBackButtonHidden(),
                    visualProperties.isSocialAuthorizationEnabled());
            return this;
        }

        /**
         * Null clears the selection.
         */
        @NonNull
        @Override
        public Builder selectAccount(@Nullable PassportUid uid) {
            // Converts the public uid into the library's Uid.
            this.selectedUid = uid != null ? Uid.factory.fromPassportUid(uid) : null;
            return this;
        }

        @NonNull
        public Builder selectAccount(@Nullable String accountName) {
            // The account name is stored apart from the uid; setting one leaves the other as it
            // was.
            this.selectedAccountName = accountName;
            return this;
        }

        @NonNull
        public Builder setSocialConfiguration(@Nullable PassportSocialConfiguration socialConfiguration) {
            this.socialConfiguration = socialConfiguration;
            return this;
        }

        @NonNull
        public Builder setLoginHint(@Nullable String loginHint) {
            this.loginHint = loginHint;
            return this;
        }

        @NonNull
        public Builder setSource(@Nullable String source) {
            this.source = source;
            return this;
        }

        @NonNull
        public Builder setBindPhoneProperties(@Nullable BindPhoneProperties bindPhoneProperties) {
            this.bindPhoneProperties = bindPhoneProperties;
            return this;
        }

        @NonNull
        public Builder setIsWebAmForbidden(boolean isWebAmForbidden) {
            this.isWebAmForbidden = isWebAmForbidden;
            return this;
        }

        @NonNull
        @Override
        public LoginProperties build() {
            // build may be called more than once; each call makes a separate instance with its own
            // copy of the analytics map.
            return new LoginProperties(this);
        }
    }
}
