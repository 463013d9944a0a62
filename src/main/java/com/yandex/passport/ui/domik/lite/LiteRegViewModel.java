/*
 * View model shared by the lite screens: the constructor builds three cancellable workers and
 * routes their callbacks back into this object. MagicLinkViewModel polls for the magic link and
 * reports success, error or a needed registration through OnSuccessReference, OnErrorReference and
 * OnRegistrationReference. A needed registration runs the liteRegRouter check with
 * RegisterLiteViewModel, whose outcomes come back through OnAuthSuccessFunction and
 * OnErrorFunction. MailAppsLoader posts the mail apps it finds into items through
 * PostItemsFunction. Each success step is reported to statefulReporter before routing.
 */
package com.yandex.passport.ui.domik.lite;

import com.yandex.passport.analytics.RegRequiredStage;
import android.content.Context;

import com.yandex.passport.account.Clock;
import com.yandex.passport.core.analytics.AnalyticsEvents;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.flow.DomikErrors;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.flow.LiteTrack;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.a.u.i.domik.liteRegistration.ProfileViewModel;
import com.yandex.passport.internal.ui.openwith.OpenWithItem;
import com.yandex.passport.authbytrack.observe.LiveDataHolder;
import com.yandex.passport.a.validation.MagicLinkViewModel;
import com.yandex.passport.a.validation.MailAppsLoader;
import com.yandex.passport.a.validation.RegisterLiteViewModel;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LiteRegViewModel extends BaseDomikViewModel {
    public final RegisterLiteViewModel authController;
    public final DomikRouter domikRouter;
    public final ProfileViewModel liteRegRouter;
    public final MagicLinkViewModel loginController;
    /**
     * Handed to MagicLinkViewModel in the constructor and returned by getResultHandler, so both
     * use one instance.
     */
    public final DomikErrors domikErrors = new DomikErrors();
    /**
     * Starts as an empty list, so observers see no apps until the loader posts a list.
     */
    public final LiveDataHolder<List<OpenWithItem>> items = LiveDataHolder.Companion.create(CollectionsKt.emptyList());
    public final MailAppsLoader itemsLoader;
    public final DomikStatefulReporter statefulReporter;

    public LiteRegViewModel(LoginController loginHelper, EnvironmentUrlProviders clientChooser, Clock clock, ProfileViewModel liteRegRouter, DomikRouter domikRouter, Context applicationContext, DomikStatefulReporter statefulReporter) {
        Intrinsics.checkNotNullParameter(loginHelper, "loginHelper");
        Intrinsics.checkNotNullParameter(clientChooser, "clientChooser");
        Intrinsics.checkNotNullParameter(clock, "clock");
        Intrinsics.checkNotNullParameter(liteRegRouter, "liteRegRouter");
        Intrinsics.checkNotNullParameter(domikRouter, "domikRouter");
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        Intrinsics.checkNotNullParameter(statefulReporter, "statefulReporter");
        this.liteRegRouter = liteRegRouter;
        this.domikRouter = domikRouter;
        this.statefulReporter = statefulReporter;
        // The callback objects capture this while the constructor is still running; they only
        // store the reference, and the fields they read later are all assigned by the end of this
        // constructor.
        MagicLinkViewModel magicLinkViewModel = new MagicLinkViewModel(clientChooser, loginHelper, clock, this.domikErrors, new OnSuccessReference(this), new OnErrorReference(this), new OnRegistrationReference(this));
        // Each worker is registered with addCanceller right after it is built, before its field is
        // assigned.
        addCanceller(magicLinkViewModel);
        this.loginController = magicLinkViewModel;
        RegisterLiteViewModel registerLiteViewModel = new RegisterLiteViewModel(loginHelper, new OnAuthSuccessFunction(this), new OnErrorFunction(this));
        addCanceller(registerLiteViewModel);
        this.authController = registerLiteViewModel;
        MailAppsLoader mailAppsLoader = new MailAppsLoader(applicationContext, new PostItemsFunction(this));
        addCanceller(mailAppsLoader);
        this.itemsLoader = mailAppsLoader;
    }

    /**
     * Returns errorMapper inherited from the base view model; OnErrorFunction uses it to turn
     * exceptions into AuthError values.
     */
    public static final DomikErrors access$getErrors$p(LiteRegViewModel liteRegViewModel) {
        return liteRegViewModel.errorMapper;
    }

    public static final ProfileViewModel access$getLiteRegRouter$p(LiteRegViewModel liteRegViewModel) {
        return liteRegViewModel.liteRegRouter;
    }

    public static final DomikStatefulReporter access$getStatefulReporter$p(LiteRegViewModel liteRegViewModel) {
        return liteRegViewModel.statefulReporter;
    }

    @Override
    public DomikErrors getResultHandler() {
        // The same DomikErrors instance given to the magic link controller.
        return this.domikErrors;
    }

    public final LiveDataHolder<List<OpenWithItem>> getItems() {
        return this.items;
    }

    public final MagicLinkViewModel getLoginController() {
        return this.loginController;
    }

    public final void loadItems() {
        this.itemsLoader.loadMailApps();
    }

    /**
     * Static bridges below let the callback classes reach the private onRegistration and onSuccess
     * and post errors.
     */
    public static final void handleRegistration(LiteRegViewModel liteRegViewModel, LiteTrack liteTrack) {
        liteRegViewModel.onRegistration(liteTrack);
    }

    public static final void handleAuthSuccess(LiteRegViewModel liteRegViewModel, LiteTrack liteTrack, DomikResult domikResult) {
        liteRegViewModel.onSuccess(liteTrack, domikResult);
    }

    public static final void handleError(LiteRegViewModel liteRegViewModel, LiteTrack liteTrack, AuthError eventError) {
        // Polling errors are already AuthError values, so they are posted without conversion.
        liteRegViewModel.getErrorCodeEvent().postValue(eventError);
    }

    private final void onRegistration(LiteTrack liteTrack) {
        // The regRequired stage is reported before the liteRegRouter checks required fields using
        // authController as the worker for the next step.
        this.statefulReporter.onScreenSuccess(RegRequiredStage.regRequired);
        this.liteRegRouter.checkRequiredFields(liteTrack, this.authController);
    }

    private final void onSuccess(LiteTrack liteTrack, DomikResult domikResult) {
        // The authSuccess stage is reported before the track and result go to the domik router.
        this.statefulReporter.onScreenSuccess(RegRequiredStage.authSuccess);
        this.domikRouter.handleLiteTrack(liteTrack, domikResult, false, true);
    }
}
