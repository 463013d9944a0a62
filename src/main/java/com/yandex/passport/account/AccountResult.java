/*
 * Wraps the uid and login action of a finished sign-in and converts them to and from a Bundle.
 * toBundle extends the uid's own bundle with the action's enum name, and Factory.fromBundle
 * reverses it; AuthResultExtras adds a variant that returns null instead of throwing when no uid
 * is present.
 */
package com.yandex.passport.account;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.api.PassportLoginResult;
import com.yandex.passport.support.misc.ClassLoaderHolder;

/**
 * The result of a sign-in as it is handed back to the host: the account's uid and how it was
 * obtained, in the extras of the result intent.
 */
public final class AccountResult implements PassportLoginResult {

    public static final String KEY_LOGIN_ACTION = "passport-login-action";

    public static final Factory factory = new Factory();
    /**
     * Companion is the same Factory instance as factory, not a second one.
     */
    public static final Factory Companion = factory;

    @NonNull
    private final Uid uid;
    @NonNull
    private final PassportLoginAction loginAction;

    public AccountResult(@NonNull Uid uid, @NonNull PassportLoginAction loginAction) {
        this.uid = uid;
        this.loginAction = loginAction;
    }

    @NonNull
    @Override
    public Uid getUid() {
        return uid;
    }

    @NonNull
    public PassportLoginAction getLoginAction() {
        return loginAction;
    }

    @NonNull
    public Bundle toBundle() {
        Bundle bundle = uid.toBundle();
        // The action is stored by enum name, which is what fromBundle passes to valueOf.
        bundle.putString(KEY_LOGIN_ACTION, loginAction.name());
        return bundle;
    }

    public static final class Factory {
        Factory() {
        }

        /**
         * Throws IllegalStateException when the extras hold no uid.
         */
        @NonNull
        public AccountResult fromBundle(@Nullable Bundle bundle) {
            if (bundle == null) {
                throw new IllegalStateException("No login result");
            }
            // The class loader is set before any read so the bundle can unparcel the library's own
            // Parcelable classes.
            bundle.setClassLoader(ClassLoaderHolder.getClassLoader());
            Uid uid = Uid.factory.requireFromBundle(bundle);
            String action = bundle.getString(KEY_LOGIN_ACTION);
            // A missing action becomes EMPTY; an unknown name makes valueOf throw
            // IllegalArgumentException.
            return new AccountResult(uid, action != null ? PassportLoginAction.valueOf(action) : PassportLoginAction.EMPTY);
        }

        @NonNull
        public AccountResult from(@Nullable Bundle bundle) {
            return fromBundle(bundle);
        }
    }

    public static final class AuthResultExtras {
        private AuthResultExtras() {
        }

        @NonNull
        public static AccountResult create(@NonNull Uid uid, @NonNull PassportLoginAction loginAction) {
            return new AccountResult(uid, loginAction);
        }

        /** Null when the extras hold no uid, such as a login host's result. */
        @Nullable
        public static AccountResult fromBundle(@Nullable Bundle bundle) {
            // The uid is read once here to test for it and again inside factory.fromBundle, which
            // then also sets the class loader.
            return bundle != null && Uid.factory.readFromBundle(bundle) != null ? factory.fromBundle(bundle) : null;
        }
    }
}
