/*
 * Bundles a Context and four collaborators into one object with public final fields. The fields
 * are set once in the constructor and then read directly; the class has no behavior of its own.
 */
package com.yandex.passport.authenticator;

import androidx.annotation.NonNull;
import android.content.Context;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.database.Clients;
import com.yandex.passport.internal.token.management.AccountsRemover;
import com.yandex.passport.internal.token.management.LoginService;

/**
 * What the system authenticator reads the library's accounts and tokens through.
 */
public class RemoteDataSource {

    @NonNull
    public final Context context;
    @NonNull
    public final AccountsProvider accountsProvider;
    @NonNull
    public final LoginService loginService;
    @NonNull
    public final Clients clients;
    @NonNull
    public final AccountsRemover tokenProvider;

    /**
     * No null checks are made here; the annotations are the only guard.
     */
    public RemoteDataSource(@NonNull Context context, @NonNull AccountsProvider accountsProvider, @NonNull LoginService loginService, @NonNull Clients clients, @NonNull AccountsRemover tokenProvider) {
        this.context = context;
        this.accountsProvider = accountsProvider;
        this.loginService = loginService;
        this.clients = clients;
        this.tokenProvider = tokenProvider;
    }
}
