package com.yandex.passport.internal.provider;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.Logger;
import com.yandex.passport.account.TokenResult;
import com.yandex.passport.account.Uid;
import com.yandex.passport.accounts.AccountFacade;
import com.yandex.passport.accounts.ProviderMethod;
import com.yandex.passport.accounts.ProviderResult;
import com.yandex.passport.internal.account.AccountState;
import com.yandex.passport.internal.core.sync.SyncProvider;
import com.yandex.passport.internal.di.DaggerWrapper;

/**
 * The library's provider, running in its own process. Clients in other processes reach the
 * account store through {@link #call}: the method is a {@link ProviderMethod} name, the answer a
 * bundle with the result or, under "exception", the exception thrown.
 */
public class InternalProvider extends SyncProvider {

    public static final String KEY_TOKEN = "passport-client-token";
    public static final String KEY_TOKEN_VALUE = "token";
    /** The sender of a push message handed on with OnPushMessageReceived; the rest of the extras is the message. */
    public static final String KEY_PUSH_FROM = "from";

    /**
     * Set when the provider is created: it is created only in the library's process.
     */
    public static volatile boolean inPassportProcess;

    /**
     * The authority of the provider of the host application.
     */
    @NonNull
    public static Uri getProviderUri(@NonNull Context context) {
        // The authority is built from the package name, so every host app gets its own. It must
        // match the authority the provider is declared under.
        return Uri.parse("content://" + context.getPackageName() + ".passport.provider");
    }

    @Override
    public boolean onCreate() {
        // This is set before any call can reach the provider. It is volatile so that other threads
        // read the new value.
        inPassportProcess = true;
        return true;
    }

    @Nullable
    @Override
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        Logger.debug("call: method='" + method + "' arg=" + arg);
        try {
            // An unknown method name makes valueOf throw. Like every other failure here, that
            // exception is caught and returned under "exception" rather than thrown back across
            // processes. Null extras become an empty bundle so the handlers never see null.
            return call(ProviderMethod.valueOf(method), extras != null ? extras : new Bundle());
        } catch (Exception e) {
            Logger.debug("call: method='" + method + "' failed", e);
            return ProviderResult.toBundle(e);
        }
    }

    @NonNull
    private Bundle call(@NonNull ProviderMethod method, @NonNull Bundle extras) throws Exception {
        // The component is looked up on every call, from the library's process graph.
        AccountFacade facade = DaggerWrapper.getPassportProcessGlobalComponent().getAccountFacade();
        Bundle result = new Bundle();
        switch (method) {
            case GetCurrentAccount: {
                AccountState account = facade.getCurrentAccount();
                // With no current account the answer is an empty bundle, not an error.
                return account != null ? account.toBundle() : result;
            }
            case GetAccountByUid:
                return facade.getAccountByUid(Uid.factory.requireFromBundle(extras)).toBundle();
            case GetAccountByName:
                return facade.getAccount(requireString(extras, AccountState.KEY_ACCOUNT_NAME)).toBundle();
            case GetToken: {
                TokenResult token = facade.getToken(Uid.factory.requireFromBundle(extras), null, null);
                result.putParcelable(KEY_TOKEN, token);
                return result;
            }
            case DropToken:
                facade.dropToken(requireString(extras, KEY_TOKEN_VALUE));
                return result;
            case Logout:
                facade.logout(Uid.factory.requireFromBundle(extras));
                return result;
            case OnPushMessageReceived:
                // A missing sender reaches the facade as the text "null", because of
                // String.valueOf. The whole extras bundle goes along as the message.
                facade.onPushMessageReceived(String.valueOf(extras.getString(KEY_PUSH_FROM)), extras);
                return result;
            default:
                // Methods listed in ProviderMethod but not handled here come back as an exception
                // bundle.
                throw new IllegalStateException("Unsupported method " + method);
        }
    }

    @NonNull
    private static String requireString(@NonNull Bundle extras, @NonNull String key) {
        // Bundle.getString also returns null when the key holds a value of another type, so such a
        // key counts as missing too.
        String value = extras.getString(key);
        if (value == null) {
            throw new IllegalArgumentException("Missing " + key);
        }
        return value;
    }
}
