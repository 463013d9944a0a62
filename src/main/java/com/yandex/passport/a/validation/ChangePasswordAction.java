/*
 * Builds a change-password web address for an account on a background task and hands it to
 * onSuccess, or hands an AuthError to onError. changePassword queues a ChangePasswordUrlTask,
 * which reads the collaborators and both callbacks from this object's fields, and registers the
 * request so onCleared cancels it. An unknown uid is posted to the inherited errorLiveData instead
 * of onError, so callers observe both the callbacks and that stream.
 */
package com.yandex.passport.a.validation;

import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.asynctask.CancelableRequest;
import com.yandex.passport.accounts.util.PassportAccountActions;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.suspicious.enter.ChangePasswordData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ChangePasswordAction extends BaseViewModel {
    public final Function1<AuthError, Unit> onError;
    public final Function1<ChangePasswordData, Unit> onSuccess;
    public final AccountsProvider accountsRetriever;
    public final EnvironmentUrlProviders clientChooser;
    public final AppContextHelper contextUtils;
    public final PassportAccountActions personProfileHelper;

    public ChangePasswordAction(AccountsProvider accountsRetriever, EnvironmentUrlProviders clientChooser, AppContextHelper contextUtils, PassportAccountActions personProfileHelper, Function1<? super ChangePasswordData, Unit> onSuccess, Function1<? super AuthError, Unit> onError) {

        // Every argument is checked before any field is assigned, so a null argument leaves no
        // partly built object.
        Intrinsics.checkNotNullParameter(accountsRetriever, "accountsRetriever");
        Intrinsics.checkNotNullParameter(clientChooser, "clientChooser");
        Intrinsics.checkNotNullParameter(contextUtils, "contextUtils");
        Intrinsics.checkNotNullParameter(personProfileHelper, "personProfileHelper");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onError, "onError");

        this.accountsRetriever = accountsRetriever;
        this.clientChooser = clientChooser;
        this.contextUtils = contextUtils;
        this.personProfileHelper = personProfileHelper;
        // The casts narrow the wildcard function types to the exact ChangePasswordData and
        // AuthError parameters that the task passes.
        this.onSuccess = (Function1<ChangePasswordData, Unit>) onSuccess;
        this.onError = (Function1<AuthError, Unit>) onError;
    }

    /**
     * j is the account's uid value; the task matches it with findUserByUidValue.
     */
    public final void changePassword(long j) {
        CancelableRequest canceller = AsyncTaskFactory.fromRunnable(new ChangePasswordUrlTask(this, j));
        Intrinsics.checkNotNullExpressionValue(canceller, "Task.executeAsync {\n    \u2026)\n            }\n        }");
        this.addCanceller(canceller);
    }
}
