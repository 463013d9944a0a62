/*
 * Holds two background actions for an account picked by uid: restoring a URL for it and changing
 * its password. Each action is built in the constructor and registered with addCanceller. Its
 * callbacks post results to LiveData: the restored Uri to uriLiveData, the changed-password data
 * to resultLiveData, and failures to the base class's error data. onUidSelected and restoreUrl are
 * the entry points that start the two actions.
 */
package com.yandex.passport.ui.domik.selector.accounts;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.account.Uid;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.accounts.util.PassportAccountActions;
import com.yandex.passport.network.CookieStore;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.suspicious.enter.ChangePasswordData;
import com.yandex.passport.authbytrack.observe.EventLiveData;
import com.yandex.passport.authbytrack.observe.LiveDataHolder;
import com.yandex.passport.a.validation.ChangePasswordAction;
import com.yandex.passport.a.validation.UriRestoreHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LoginSelectorViewModel extends BaseDomikViewModel {
    /**
     * Initialized before the constructor body runs, so the restore handler's callback already has
     * a target.
     */
    public final MutableLiveData<Uri> uriLiveData = LiveDataHolder.Companion.create();
    public final UriRestoreHandler restoreController;
    public final ChangePasswordAction personProfileController;
    public final EventLiveData<ChangePasswordData> resultLiveData = new EventLiveData<>();

    public LoginSelectorViewModel(
            AccountsProvider accountsRetriever,
            EnvironmentUrlProviders clientChooser,
            AppContextHelper contextUtils,
            CookieStore urlRestorer,
            PassportAccountActions personProfileHelper) {
        UriRestoreHandler restoreHandler = new UriRestoreHandler(urlRestorer, personProfileHelper, new Function1<Uri, Unit>() {
            @Override
            public Unit invoke(Uri uri) {
                Intrinsics.checkNotNullParameter(uri, "it");
                getUriLiveData().postValue(uri);
                return Unit.INSTANCE;
            }
        });
        addCanceller(restoreHandler);
        restoreController = restoreHandler;
        // Success goes to the change-password stream through its getter, which returns
        // resultLiveData.
        final Function1<ChangePasswordData, Unit> onSuccess = new Function1<ChangePasswordData, Unit>() {
            @Override
            public Unit invoke(ChangePasswordData changePasswordData) {
                Intrinsics.checkNotNullParameter(changePasswordData, "it");
                getChangePasswordLiveData().postValue(changePasswordData);
                return Unit.INSTANCE;
            }
        };
        // Failures go to the base class's error data instead of the change-password stream.
        final Function1<AuthError, Unit> onError = new Function1<AuthError, Unit>() {
            @Override
            public Unit invoke(AuthError authError) {
                Intrinsics.checkNotNullParameter(authError, "it");
                getErrorData().postValue(authError);
                return Unit.INSTANCE;
            }
        };
        ChangePasswordAction changePasswordAction = new ChangePasswordAction(accountsRetriever, clientChooser, contextUtils, personProfileHelper, onSuccess, onError);
        addCanceller(changePasswordAction);
        personProfileController = changePasswordAction;
    }

    /**
     * Passes the raw uid value on; the outcome arrives through getChangePasswordLiveData or
     * getErrorData.
     */
    public final void onUidSelected(Uid uid) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        personProfileController.changePassword(uid.getValue());
    }

    /** The changed password's data (the base's result data carries errors). */
    public final EventLiveData<ChangePasswordData> getChangePasswordLiveData() {
        return resultLiveData;
    }

    public final MutableLiveData<Uri> getUriLiveData() {
        return uriLiveData;
    }

    /**
     * The uid and Uri are handed over as they are, and the restored Uri comes back through
     * uriLiveData.
     */
    public final void restoreUrl(Uid uid, Uri uri) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(uri, "uri");
        restoreController.restoreUrl(uid, uri);
    }
}
