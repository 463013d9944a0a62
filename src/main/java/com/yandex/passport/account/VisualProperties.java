/*
 * Describes the sign-in screens' look with two settings that can vary: whether the back button is
 * hidden and whether social sign-in is enabled. Every other getter returns a fixed value, so only
 * these two flags are parcelled. Builder starts from a visible back button and enabled social
 * sign-in, and each of its methods can only move one flag away from that default.
 */
package com.yandex.passport.account;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportIdentifierHintVariant;
import com.yandex.passport.api.PassportVisualProperties;

/**
 * How the sign-in screens look: the back button and the social buttons can be turned off; the
 * rest keeps its default.
 */
public final class VisualProperties implements PassportVisualProperties, Parcelable {

    public static final Parcelable.Creator<VisualProperties> CREATOR = new Parcelable.Creator<VisualProperties>() {
        @Override
        public VisualProperties createFromParcel(Parcel in) {
            // Each flag is read as an int where any nonzero value means true, in the order
            // writeToParcel writes them.
            return new VisualProperties(in.readInt() != 0, in.readInt() != 0);
        }

        @Override
        public VisualProperties[] newArray(int size) {
            return new VisualProperties[size];
        }
    };

    private final boolean isBackButtonHidden;
    private final boolean isSocialAuthorizationEnabled;

    public VisualProperties(boolean isBackButtonHidden, boolean isSocialAuthorizationEnabled) {
        this.isBackButtonHidden = isBackButtonHidden;
        this.isSocialAuthorizationEnabled = isSocialAuthorizationEnabled;
    }

    @Override
    public boolean isBackButtonHidden() {
        return isBackButtonHidden;
    }

    @Override
    public boolean isSocialAuthorizationEnabled() {
        return isSocialAuthorizationEnabled;
    }

    /**
     * This getter and the fixed ones below are not parcelled, since they never vary: no auto
     * registration, no custom texts or background, and a login-or-phone hint.
     */
    @Override
    public boolean isAutoStartRegistration() {
        return false;
    }

    @Override
    public boolean isSuggestFullRegistration() {
        return false;
    }

    @Nullable
    @Override
    public String getAuthMessage() {
        return null;
    }

    @Nullable
    @Override
    public String getUsernameMessage() {
        return null;
    }

    @Nullable
    @Override
    public String getRegistrationMessage() {
        return null;
    }

    @Nullable
    @Override
    public String getCustomLogoText() {
        return null;
    }

    @Nullable
    @Override
    public String getDeleteAccountMessage() {
        return null;
    }

    @Override
    public boolean isPreferPhonishAuth() {
        return false;
    }

    @Override
    public boolean isChoosingAnotherAccountOnReloginButtonHidden() {
        return false;
    }

    @Override
    public PassportIdentifierHintVariant getIdentifierHintVariant() {
        return PassportIdentifierHintVariant.LOGIN_OR_PHONE;
    }

    @Nullable
    @Override
    public Integer getBackgroundSolidColor() {
        return null;
    }

    @Nullable
    @Override
    public String getBackgroundAssetPath() {
        return null;
    }

    @Override
    public boolean isSkipButtonShown() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Booleans are written as 1 or 0. The order must match createFromParcel.
        dest.writeInt(isBackButtonHidden ? 1 : 0);
        dest.writeInt(isSocialAuthorizationEnabled ? 1 : 0);
    }

    public static final class Builder implements PassportVisualProperties.Builder {
        private boolean isBackButtonHidden;
        /**
         * Social sign-in starts enabled, so a builder left untouched builds (false, true).
         */
        private boolean isSocialAuthorizationEnabled = true;

        @NonNull
        @Override
        public Builder hideBackButton() {
            isBackButtonHidden = true;
            return this;
        }

        @NonNull
        @Override
        public Builder disableSocialAuthorization() {
            isSocialAuthorizationEnabled = false;
            return this;
        }

        @NonNull
        @Override
        public VisualProperties build() {
            // Calling only hideBackButton, for example, builds (true, true).
            return new VisualProperties(isBackButtonHidden, isSocialAuthorizationEnabled);
        }
    }
}
