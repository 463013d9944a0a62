/*
 * Chooses which login view model to build for a social provider. createBinding first asks
 * NativeSocialHelper for a native intent when useNativeSocial is set, then dispatches on the
 * ordinal of the provider type to one of the abstract factory methods that subclasses implement.
 * The constructor only stores its arguments; the field account holds the LoginProperties argument
 * and loginProperties holds the SocialConfiguration, whose type decides every branch. Because the
 * dispatch uses ordinals, reordering the provider type's constants changes which factory runs.
 */
package com.yandex.passport.internal.ui.mailpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.SocialConfiguration;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.login.method.BaseLoginViewModel;
import com.yandex.passport.internal.social.NativeSocialHelper;

public abstract class BaseSocialBinding {
    @NonNull
    public final LoginProperties account;
    @NonNull
    public final EnvironmentUrlProviders authRouter;
    @NonNull
    public final Context context;
    @Nullable
    public final Bundle extras;
    @NonNull
    public final SocialConfiguration loginProperties;
    /**
     * Read only in createBinding, and only when its account type is 12; then its login goes to the
     * native intent lookup.
     */
    @Nullable
    public final MasterAccount uid;
    /**
     * When false, createBinding skips the native intent lookup and always goes through
     * createBindingForProvider.
     */
    public final boolean useNativeSocial;

    /**
     * Each factory below is reached only through createBinding; the two private dispatch methods
     * decide which ordinal selects which.
     */
    @NonNull
    public abstract BaseLoginViewModel createFallbackBinding();

    @NonNull
    public abstract BaseLoginViewModel createIntentBinding(@NonNull Intent intent);

    @NonNull
    public abstract BaseLoginViewModel createMailBinding();

    @NonNull
    public abstract BaseLoginViewModel createProviderBinding();

    @NonNull
    public abstract BaseLoginViewModel createSecondProviderBinding();

    public BaseSocialBinding(@NonNull LoginProperties loginProperties, @NonNull SocialConfiguration socialConfiguration, @NonNull EnvironmentUrlProviders environmentUrlProviders, @NonNull Context context, boolean z, @Nullable MasterAccount masterAccount, @Nullable Bundle bundle) {
        this.account = loginProperties;
        this.loginProperties = socialConfiguration;
        this.authRouter = environmentUrlProviders;
        this.context = context;
        this.useNativeSocial = z;
        this.uid = masterAccount;
        this.extras = bundle;
    }

    // Picks the binding for a native social intent by the ordinal of the provider type.
    @CheckResult
    @NonNull
    private BaseLoginViewModel createBindingFromIntent(@NonNull Intent intent) {
        int ordinal = this.loginProperties.getType().ordinal();
        // Ordinal 0 hands the intent to createBrowserBindingForIntent and ordinal 1 to
        // createIntentBinding; any other type throws with the type in the message.
        if (ordinal == 0) {
            return createBrowserBindingForIntent(intent);
        }
        if (ordinal == 1) {
            return createIntentBinding(intent);
        }
        StringBuilder message = new StringBuilder("Native auth for type ");
        message.append(this.loginProperties.getType());
        message.append(" not supported");
        throw new IllegalStateException(message.toString());
    }

    @NonNull
    public abstract BaseLoginViewModel createBrowserBindingForIntent(@NonNull Intent intent);

    // Picks the non-native binding by the ordinal of the provider type.
    @CheckResult
    @NonNull
    private BaseLoginViewModel createBindingForProvider() {
        int ordinal = this.loginProperties.getType().ordinal();
        if (ordinal == 0) {
            // For ordinal 0, isBrowserRequired true gives createMailBinding and false gives
            // createFallbackBinding.
            return this.loginProperties.isBrowserRequired() ? createMailBinding() : createFallbackBinding();
        }
        if (ordinal == 1) {
            return createSecondProviderBinding();
        }
        if (ordinal == 2) {
            return createProviderBinding();
        }
        // Ordinals above 2 throw here.
        throw new IllegalStateException("Unknown social provider");
    }

    @CheckResult
    @NonNull
    public BaseLoginViewModel createBinding() {
        Intent intent;
        if (this.useNativeSocial) {
            String str = null;
            // For a null uid or any account type other than 12, str stays null.
            if (this.uid != null && this.uid.getAccountType() == 12) {
                str = this.uid.getLogin();
            }
            intent = NativeSocialHelper.getNativeSocialIntent(this.context, this.loginProperties, str);
        } else {
            intent = null;
        }
        // With native social off, or no intent from the helper, the provider-based choice is used
        // instead.
        if (intent != null) {
            return createBindingFromIntent(intent);
        }
        return createBindingForProvider();
    }
}
