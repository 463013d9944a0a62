/*
 * Holds the values a sign-in flow is started with: login properties, the shared CommonViewModel,
 * the account list and frozen experiments. It also builds the flow objects requested by the
 * Factory classes in this package. The getters return the stored fields unchanged. Each create
 * method constructs a new object from its arguments, and createDomikRouter adds the stored account
 * list. createWebViewCrashFallback can yield null, and WebViewCrashFallbackFactory is the one
 * factory here without a null check.
 */
package com.yandex.passport.ui.domik.di;

import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.experiments.FrozenExperiments;
import com.yandex.passport.internal.ui.domik.webam.SmartLockListener;
import com.yandex.passport.internal.ui.domik.webam.WebAmUtils;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.flow.CommonViewModel;
import com.yandex.passport.a.u.i.domik.liteRegistration.ProfileViewModel;
import com.yandex.passport.ui.domik.routing.DomikFlowViewModel;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.database.PreferencesHelper;
import com.yandex.passport.api.PassportWebAmProperties;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

import java.util.List;

public final class DomikModule {
    public final LoginProperties loginProperties;
    public final CommonViewModel commonViewModel;
    /**
     * Read only by createDomikRouter; the router receives this list alongside the AccountsProvider
     * it is also given.
     */
    public final List<MasterAccount> masterAccounts;

    public final FrozenExperiments frozenExperiments;

    public DomikModule(
            LoginProperties loginProperties,
            CommonViewModel commonViewModel,
            List<? extends MasterAccount> masterAccounts,
            FrozenExperiments frozenExperiments) {
        this.loginProperties = loginProperties;
        this.commonViewModel = commonViewModel;
        // Unchecked cast from List<? extends MasterAccount>. The same list object is stored, not a
        // copy, so changes the caller later makes to it are visible here.
        this.masterAccounts = (List<MasterAccount>) masterAccounts;
        this.frozenExperiments = frozenExperiments;
    }

    public CommonViewModel getCommonViewModel() {
        return commonViewModel;
    }

    public FrozenExperiments getFrozenExperiments() {
        return frozenExperiments;
    }

    /**
     * Backs LoginPropertiesFactory. A null here would fail there with a NullPointerException.
     */
    public LoginProperties getLoginPropertiesValue() {
        return loginProperties;
    }

    /**
     * Takes router before schema, the reverse of createDomikFlowViewModel, so
     * ProfileViewModelFactory must keep that order.
     */
    public ProfileViewModel createProfileViewModel(
            CommonViewModel commonViewModel,
            DomikRouter domikRouter,
            ExperimentsSchema experimentsSchema) {
        return new ProfileViewModel(commonViewModel, domikRouter, experimentsSchema);
    }

    public DomikFlowViewModel createDomikFlowViewModel(
            CommonViewModel commonViewModel,
            ExperimentsSchema experimentsSchema,
            DomikRouter domikRouter) {
        return new DomikFlowViewModel
                (commonViewModel, experimentsSchema, domikRouter);
    }

    // Returns null when the web AM properties ask to ignore the WebView crash fallback.
    public SmartLockListener createWebViewCrashFallback(
            PreferencesHelper preferencesHelper,
            LoginProperties loginProperties) {
        // getWebAmProperties may be null, and then the listener is built. Example: with no web AM
        // properties, or with properties whose ignoreWebViewCrashFallback() is false, a new
        // SmartLockListener is returned.
        PassportWebAmProperties webAmProperties = loginProperties.getWebAmProperties();
        return webAmProperties != null && webAmProperties.ignoreWebViewCrashFallback()
                ? null
                : new SmartLockListener(preferencesHelper);
    }

    /**
     * Uses the loginProperties argument rather than the stored field, so the injected value wins
     * if the two differ. The account list, by contrast, always comes from the module's field.
     */
    public DomikRouter createDomikRouter(
            CommonViewModel commonViewModel,
            ExperimentsSchema experimentsSchema,
            LoginProperties loginProperties,
            DomikStatefulReporter statefulReporter,
            EventReporter eventReporter,
            AppContextHelper contextUtils,
            AccountsProvider accountsRetriever,
            WebAmUtils webAmUtils
    ) {
        return new DomikRouter(
                commonViewModel,
                experimentsSchema,
                loginProperties,
                statefulReporter,
                masterAccounts,
                eventReporter,
                contextUtils,
                accountsRetriever,
                webAmUtils
        );
    }
}
