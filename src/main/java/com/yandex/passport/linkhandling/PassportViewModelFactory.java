/*
 * Builds a PassportViewModel when called. It takes the account facade and accounts provider from
 * the process-wide component, and the card URI from construction. Both dependencies are checked
 * for null, so a component that returns null fails here rather than later inside the view model.
 */
package com.yandex.passport.linkhandling;

import android.net.Uri;

import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.accounts.AccountFacade;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class PassportViewModelFactory<V> implements Callable<PassportViewModel> {
    public final PassportProcessGlobalComponent component;
    public final Uri cardUri;

    @Override
    public final PassportViewModel call() {
        AccountFacade internalProviderHelper = this.component.getAccountFacade();
        Intrinsics.checkNotNullExpressionValue(internalProviderHelper, "component.internalProviderHelper");
        AccountsProvider accountsRetriever = this.component.getAccountsProvider();
        Intrinsics.checkNotNullExpressionValue(accountsRetriever, "component.accountsRetriever");
        return new PassportViewModel(internalProviderHelper, accountsRetriever, this.cardUri);
    }

    /**
     * Only stores its inputs. Nothing is fetched until call, and each call builds a new view model
     * from the component's current dependencies.
     */
    public PassportViewModelFactory(PassportProcessGlobalComponent component, Uri cardUri) {
        this.component = component;
        this.cardUri = cardUri;
    }
}
