/*
 * Carries a provider reply across processes by storing a thrown exception under the "exception"
 * key of a Bundle. toBundle builds such a reply on the provider side, and the constructor reads it
 * back on the caller side. Each rethrow method throws the stored exception if it matches the given
 * type and otherwise returns this. A caller can therefore chain several checks and end with
 * throwUnknownException, which wraps whatever is left. A reply without the key holds a null
 * exception and passes every check.
 */
package com.yandex.passport.accounts;

import android.os.Bundle;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.exception.PassportException;
import com.yandex.passport.api.exception.PassportRuntimeUnknownException;
import com.yandex.passport.account.Logger;
import com.yandex.passport.support.misc.ClassLoaderHolder;

import java.io.IOException;
import java.io.Serializable;

public class ProviderResult {
    @Nullable
    public Serializable exception;

    @CheckResult
    @NonNull
    public static ProviderResult fromBundle(@NonNull Bundle bundle) throws PassportRuntimeUnknownException {
        return new ProviderResult(bundle);
    }

    public ProviderResult(@NonNull Bundle bundle) throws PassportRuntimeUnknownException {
        // The class loader has to be set before getSerializable. Otherwise the Bundle may be
        // unable to resolve this library's exception classes while deserializing.
        bundle.setClassLoader(ClassLoaderHolder.getClassLoader());
        if (bundle.containsKey("exception")) {
            Serializable serializable = bundle.getSerializable("exception");
            this.exception = serializable;
            // A key that is present but holds a null value is treated as an internal error, not as
            // a success.
            if (serializable == null) {
                throw new PassportRuntimeUnknownException("Internal error: bundle contains 'exception' key but value is null");
            }
        }
    }

    @CheckResult
    @NonNull
    public <T extends IOException> ProviderResult rethrowIOException(Class<T> cls) throws T {
        Serializable serializable = this.exception;
        // The match uses the runtime class, so subclasses count. A stored FileNotFoundException is
        // thrown by rethrowIOException(IOException.class), while a plain IOException passes
        // through rethrowIOException(FileNotFoundException.class) and this is returned.
        if (!(serializable == null || !cls.isAssignableFrom(serializable.getClass()))) {
            throw cls.cast(this.exception);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public <T extends PassportException> ProviderResult rethrowPassportException(Class<T> cls) throws T {
        Serializable serializable = this.exception;
        if (!(serializable == null || !cls.isAssignableFrom(serializable.getClass()))) {
            throw cls.cast(this.exception);
        }
        return this;
    }

    public void throwUnknownException() throws PassportRuntimeUnknownException {
        Serializable serializable = this.exception;
        if (serializable != null) {
            Exception exc = (Exception) serializable;
            Logger.error("catch non-PassportException from provider", exc);
            throw new PassportRuntimeUnknownException(exc);
        }
    }

    @NonNull
    public static Bundle toBundle(@NonNull Exception exc) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("exception", exc);
        return bundle;
    }
}
