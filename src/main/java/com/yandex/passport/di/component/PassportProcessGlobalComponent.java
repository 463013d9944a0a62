/*
 * Declares what a process-wide component hands out: one accessor per account, analytics, network,
 * push, sync and UI service, plus createDomikComponent, which builds a DomikComponent from a
 * caller-supplied DomikModule. Accessors return by type, and several names differ from their
 * return types, so go by the declared type. The nested Builder takes three outside inputs: a
 * Context, an IReporterInternal and AccountsProperties. build() then yields the component. The
 * factories shown combine these inputs with other providers to produce services such as
 * AnalyticsTrackerWrapper and AccountSyncHandler.
 */
package com.yandex.passport.di.component;

import com.yandex.passport.accounts.util.PassportAccountActions;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yandex.metrica.IReporterInternal;
import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.accounts.update.Database;
import com.yandex.passport.accounts.update.AccountStorage;
import com.yandex.passport.announce.AccountsChangeAnnouncer;
import com.yandex.passport.announce.LoginAccountsAnnouncer;
import com.yandex.passport.accounts.util.ClientChooser;
import com.yandex.passport.internal.token.management.AccountsRemover;
import com.yandex.passport.accounts.update.AccountManagerHelper;
import com.yandex.passport.accounts.update.AccountSyncHandler;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.analytics.ActivityEventReporter;
import com.yandex.passport.analytics.AnalyticsTrackerWrapper;
import com.yandex.passport.analytics.ApplicationEventReporter;
import com.yandex.passport.analytics.AuthByTrackReporter;
import com.yandex.passport.analytics.AuthenticatorSession;
import com.yandex.passport.internal.core.auth.Authenticator;
import com.yandex.passport.analytics.ClientStorage;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.analytics.SocialAuthReporter;
import com.yandex.passport.authenticator.RemoteDataSource;
import com.yandex.passport.database.PreferencesHelper;
import com.yandex.passport.support.misc.DebugInfoProvider;
import com.yandex.passport.internal.sms.DeviceInfo;
import com.yandex.passport.experiments.AccountsManager;
import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.core.accounts.sync.Storage;
import com.yandex.passport.accounts.AccountFacade;
import com.yandex.passport.a.devicehash.AccountHasher;
import com.yandex.passport.network.CookieStore;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.internal.network.requests.BitmapLoader;
import com.yandex.passport.push.Client;
import com.yandex.passport.push.ClientRequest;
import com.yandex.passport.push.PushTokenSubscriber;
import com.yandex.passport.gms.resolution.SocialAuthClient;
import com.yandex.passport.sso.accounts.SyncCoordinator;
import com.yandex.passport.sso.accounts2.SsoAccountsSyncHelper;
import com.yandex.passport.accounts.bundle.AccountsBundleHelper;
import com.yandex.passport.internal.ui.domik.webam.WebAmUtils;
import com.yandex.passport.suspicious.login.LoginViewModel;
import com.yandex.passport.webcase.StatusTracker;
import com.yandex.passport.accounts.util.AccountsProcessor;
import com.yandex.passport.accounts.util.Auth;
import com.yandex.passport.accounts.util.LocaleHelper;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.ui.domik.di.DomikComponent;
import com.yandex.passport.ui.domik.di.DomikModule;

public interface PassportProcessGlobalComponent {
    PreferencesHelper getPreferencesHelper();

    /**
     * Returns a ClientChooser; the method name does not describe the type.
     */
    ClientChooser getMigrationHelper();

    Database getAccountsReader();

    /**
     * Both this and getAccountStorage return AccountStorage; the interface does not say whether
     * they return one instance or two.
     */
    AccountStorage getAccountsWriter();

    /**
     * AccountSyncHandlerFactory also takes an AccountManagerHelper as one of its eight inputs.
     */
    AccountManagerHelper getAccountManagerHelper();

    AccountStorage getAccountStorage();

    ClientStorage getClientStorage();

    EventReporter getEventReporter();

    ApplicationEventReporter getApplicationEventReporter();

    AccountsBundleHelper getUiHelper();

    RemoteDataSource getCoreProvider();

    DomikComponent createDomikComponent(@NonNull DomikModule domikModule);

    AccountHasher getAccountHasher();

    AccountFacade getAccountFacade();

    /**
     * AccountSyncHandlerFactory consumes this type through its filteredAccountsProvider.
     */
    AccountsProvider getAccountsProvider();

    PassportAccountActions getPassportAccountActions();

    SocialAuthClient getSocialAuthClient();

    ActivityEventReporter getActivityEventReporter();

    WebAmUtils getWebAmUtils();

    LoginViewModel getLoginViewModel();

    AuthenticatorSession getAuthenticatorSession();

    /** The system account authenticator the authentication service binds. */
    Authenticator getAccountAuthenticator();

    DomikStatefulReporter getDomikStatefulReporter();

    SocialAuthReporter getSocialAuthReporter();

    /**
     * AccountsProperties is also an input given to the Builder through setAccountsProperties.
     */
    AccountsProperties getAccountsProperties();

    /**
     * AnalyticsTrackerWrapperFactory produces this type from the Builder's IReporterInternal, an
     * ExperimentsStorage and an AppContextHelper.
     */
    AnalyticsTrackerWrapper getAnalyticsTrackerWrapper();

    AccountsChangeAnnouncer getAccountsChangeAnnouncer();

    ExperimentsSchema getExperimentsSchema();

    AuthByTrackReporter getAuthByTrackReporter();

    AccountsManager getAccountsManager();

    /**
     * Returns an AccountsRemover, whatever the method name suggests.
     */
    AccountsRemover getTokenRefresher();

    SsoAccountsSyncHelper getSsoAccountsSyncHelper();

    CookieStore getCookieStore();

    BitmapLoader getBitmapLoader();

    LoginController getLoginController();

    LoginAccountsAnnouncer getLoginAccountsAnnouncer();

    SyncCoordinator getSyncCoordinator();

    EnvironmentUrlProviders getEnvironmentUrlProviders();

    DebugInfoProvider getDebugInfoProvider();

    Auth getClientHelper();

    StatusTracker getStatusTracker();

    /**
     * Exposes a Context, which is the same type the Builder's setContext accepts.
     */
    Context getContext();

    DeviceInfo getDeviceInfo();

    LocaleHelper getLocaleHelper();

    AppContextHelper getAppContextHelper();

    PushTokenSubscriber getPushTokenSubscriber();

    ClientRequest getClientRequest();

    Client getClient();

    AccountsProcessor getAccountsProcessor();

    /**
     * Both this and getAccountsUpdater return AccountSyncHandler, the type that
     * AccountSyncHandlerFactory assembles.
     */
    AccountSyncHandler getAccountSyncHandler();

    /**
     * Returns a Storage; the name does not match the type.
     */
    Storage getSyncAdapter();

    AccountSyncHandler getAccountsUpdater();

    /**
     * Each setter returns the Builder, so calls can be chained, and build() is the terminal call
     * that yields the component.
     */
    interface Builder {
        com.yandex.passport.di.component.PassportProcessGlobalComponent build();

        /**
         * Factories in the factory package take a Provider<Context>, for example PreferencesFactory,
         * ClientStorageFactory and AccountManagerHelperFactory; this setter is the only Context input
         * shown.
         */
        com.yandex.passport.di.component.PassportProcessGlobalComponent.Builder setContext(Context context);

        /**
         * AnalyticsTrackerWrapperFactory is the factory shown that consumes an IReporterInternal, turning
         * it into an AnalyticsTrackerWrapper.
         */
        com.yandex.passport.di.component.PassportProcessGlobalComponent.Builder setReporter(IReporterInternal reporterInternal);

        /**
         * ClientStorageFactory consumes AccountsProperties, together with a Context, to build a
         * ClientStorage.
         */
        com.yandex.passport.di.component.PassportProcessGlobalComponent.Builder setAccountsProperties(AccountsProperties accountsProperties);
    }
}
