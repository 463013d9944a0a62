/*
 * Backs the suspicious-sign-in screen described by a SuspiciousEnterPush. On construction it
 * starts loading the map image when the push has a non-empty map URL, then always starts an
 * account lookup for the push's uid. Each request is registered through addCanceller. An
 * AuthHandler and a ChangePasswordAction are built with callback objects that hold this view model
 * and are registered through addInteraction. submitUid and loginWithCookie raise progress and then
 * start a password change or a cookie login through those two objects.
 */
package com.yandex.passport.suspicious.enter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.account.CookieCredentials;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.asynctask.CancelableRequest;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.accounts.util.PassportAccountActions;
import com.yandex.passport.a.validation.AuthHandler;
import com.yandex.passport.a.validation.ChangePasswordAction;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.internal.network.requests.BitmapLoader;
import com.yandex.passport.push.SuspiciousEnterPush;
import com.yandex.passport.internal.ui.BaseErrorMap;
import com.yandex.passport.flow.BaseAuthTrack;
import com.yandex.passport.authbytrack.observe.EventLiveData;
import com.yandex.passport.authbytrack.observe.LiveDataHolder;
import com.yandex.passport.ui.sheet.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class SuspiciousEnterViewModel extends BaseViewModel {

    public final EventLiveData<MasterAccount> getMasterAccountLiveData() {
        return masterAccountLiveData;
    }

    public final BitmapLoader imageLoadingClient;
    public final AccountsProvider accountsRetriever;
    public final SuspiciousEnterPush suspiciousEnterPush;
    public final LiveDataHolder<Bitmap> bitmapEvent;
    public final LiveDataHolder<MasterAccount> masterAccountEvent;
    public final EventLiveData<ChangePasswordData> changePasswordDataEvent;
    /**
     * Passed to the AuthHandler as its tracker, so it must already be assigned when the handler is
     * built further down.
     */
    public final BaseErrorMap loadingTracker;
    public final EventLiveData<MasterAccount> masterAccountLiveData;
    public final AuthHandler<BaseAuthTrack> loginController;
    public final ChangePasswordAction accountController;
    public final EventReporter eventReporter;

    /**
     * All eight dependencies are null-checked before any field is set. personProfileHelper,
     * clientChooser and contextUtils reach only the ChangePasswordAction, and loginHelper reaches
     * only the AuthHandler.
     */
    public SuspiciousEnterViewModel(BitmapLoader imageLoadingClient, AccountsProvider accountsRetriever, PassportAccountActions personProfileHelper, EnvironmentUrlProviders clientChooser, AppContextHelper contextUtils, SuspiciousEnterPush suspiciousEnterPush, LoginController loginHelper,
                                    EventReporter eventReporter) {
        Intrinsics.checkNotNullParameter(imageLoadingClient, "imageLoadingClient");
        Intrinsics.checkNotNullParameter(accountsRetriever, "accountsRetriever");
        Intrinsics.checkNotNullParameter(personProfileHelper, "personProfileHelper");
        Intrinsics.checkNotNullParameter(clientChooser, "clientChooser");
        Intrinsics.checkNotNullParameter(contextUtils, "contextUtils");
        Intrinsics.checkNotNullParameter(suspiciousEnterPush, "suspiciousEnterPush");
        Intrinsics.checkNotNullParameter(loginHelper, "loginHelper");
        Intrinsics.checkNotNullParameter(eventReporter, "eventReporter");
        LiveDataHolder.Companion companion = LiveDataHolder.Companion;
        this.bitmapEvent = companion.create();
        this.masterAccountEvent = companion.create();
        this.changePasswordDataEvent = new EventLiveData<>();
        this.loadingTracker = new BaseErrorMap();
        this.masterAccountLiveData = new EventLiveData<>();
        this.imageLoadingClient = imageLoadingClient;
        this.accountsRetriever = accountsRetriever;
        this.suspiciousEnterPush = suspiciousEnterPush;
        this.eventReporter = eventReporter;

        // mask 16 leaves the fifth constructor argument at its default
        AuthHandler<BaseAuthTrack> authHandler = new AuthHandler<>(loginHelper, loadingTracker, new MasterAccountCallback(this), new ErrorEventHandler(this), null, 16, null);
        addInteraction(authHandler);
        this.loginController = authHandler;
        // This is the action that submitUid triggers; its success and error callbacks also hold
        // this view model.
        ChangePasswordAction changePasswordAction = new ChangePasswordAction(accountsRetriever, clientChooser, contextUtils, personProfileHelper, new ChangePasswordDataHandler(this), new ErrorHandler(this));
        addInteraction(changePasswordAction);
        this.accountController = changePasswordAction;

        // TextUtils.isEmpty is true for both null and "", so a push without a map URL skips the
        // image request entirely.
        if (!TextUtils.isEmpty(suspiciousEnterPush.getMapUrl())) {
            String mapUrl = suspiciousEnterPush.getMapUrl();
            // getMapUrl is read a second time, and this check throws if that second read returns
            // null.
            Intrinsics.checkNotNull(mapUrl);
            loadMap(mapUrl);
        }
        // Runs whether or not a map was requested, so the account lookup always starts.
        loadMasterAccount(suspiciousEnterPush.getUid());
    }

    /**
     * Takes no argument and always uses the uid from the push. Progress is raised before the
     * request starts.
     */
    public final void submitUid() {
        getProgress().postValue(true);
        accountController.changePassword(suspiciousEnterPush.getUid());
    }

    private final void loadMap(String mapUrl) {
        // The success callback holds this view model, and failures go to the shared
        // MapErrorLogger.
        final CancelableRequest request = imageLoadingClient.fetchBitmap(mapUrl).asTask().subscribe(new MapBitmapCallback(this), MapErrorLogger.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(request, "imageLoadingClient.downl\u2026rror loading map\", th) })");
        // Registering the request lets the base view model cancel the download together with its
        // other work.
        addCanceller(request);
    }

    private final void loadMasterAccount(long uid) {
        // The lookup for uid is wrapped in a cancelable request, and the runnable holds this view
        // model.
        CancelableRequest request = AsyncTaskFactory.fromRunnable(new AccountLookupRunnable(this, uid));
        Intrinsics.checkNotNullExpressionValue(request, "Task.executeAsync {\n    \u2026(masterAccount)\n        }");
        addCanceller(request);
    }

    /**
     * Raises progress first, then authorizes with a null track and the given cookie through the
     * same AuthHandler that the constructor registered.
     */
    public final void loginWithCookie(CookieCredentials cookie) {
        Intrinsics.checkNotNullParameter(cookie, "cookie");
        getProgress().postValue(true);
        loginController.authorize(null, cookie);
    }

    /**
     * These static accessors let callback objects that hold this view model read its dependencies.
     */
    public static final AccountsProvider access$getAccountsRetriever$p(SuspiciousEnterViewModel viewModel) {
        return viewModel.accountsRetriever;
    }

    public static final EventReporter access$getEventReporter$p(SuspiciousEnterViewModel viewModel) {
        return viewModel.eventReporter;
    }

    public static final SuspiciousEnterPush access$getSuspiciousEnterPush$p(SuspiciousEnterViewModel viewModel) {
        return viewModel.suspiciousEnterPush;
    }
}
