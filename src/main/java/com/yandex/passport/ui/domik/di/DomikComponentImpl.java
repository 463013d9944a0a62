/*
 * Builds each sign-in screen's view models, presenters and routers from two sources: process-wide
 * services from the global component and values tied to this one sign-in from the module. The
 * domik router, registration router, auth screen router, flow view model, design provider and
 * profile view model are built on first request by a null check and then reused, so every object
 * built later receives the same instances and shares the module's common view model. Most other
 * getters construct a fresh object on each call; the environment, frozen experiments, login
 * properties and account list are read straight from the module. Getters that need a cached object
 * call its getter rather than reading the field, so it does not matter which screen asks first.
 */
package com.yandex.passport.ui.domik.di;

import androidx.annotation.NonNull;

import com.yandex.passport.a.u.i.smartlock.PasswordPresenterContract;
import com.yandex.passport.a.u.i.smartlock.SmartLockViewModel;
import com.yandex.passport.a.u.i.smartlock.SmartLockViewModelFactory;
import com.yandex.passport.account.Environment;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.accountselector.AccountSelectorViewModel;
import com.yandex.passport.captcha.CaptchaViewModel;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.domik.suggest.SuggestedAccountViewModel;
import com.yandex.passport.domik.totp.TotpViewModel;
import com.yandex.passport.experiments.FrozenExperiments;
import com.yandex.passport.flow.AuthScreenRouter;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.flow.RegistrationRouter;
import com.yandex.passport.password.PasswordView;
import com.yandex.passport.ui.domik.relogin.AuthViewModel;
import com.yandex.passport.ui.domik.routing.DomikFlowViewModel;
import com.yandex.passport.a.u.i.domik.liteRegistration.ProfileViewModel;
import com.yandex.passport.account.Clock;
import com.yandex.passport.bindphone.AccountsLoader;
import com.yandex.passport.bindphone.number.BindPhoneNumberViewModel;
import com.yandex.passport.bindphone.sms.BindPhoneSmsViewModel;
import com.yandex.passport.impl.ui.domik.routing.smscode.SocialRegSmsCodeViewModel;
import com.yandex.passport.impl.ui.domik.routing.start.SocialRegStartViewModel;
import com.yandex.passport.impl.ui.domik.routing.username.SocialRegUsernameViewModel;
import com.yandex.passport.internal.ui.domik.choosepassword.ChoosePasswordViewModel;
import com.yandex.passport.internal.ui.domik.mailish.MailishRegStartViewModel;
import com.yandex.passport.internal.ui.domik.neophonishlegal.NeophonishLegalViewModel;
import com.yandex.passport.internal.ui.domik.phonenumber.PhoneNumberViewModel;
import com.yandex.passport.internal.ui.domik.pincode.AuthByPinCodeViewModel;
import com.yandex.passport.internal.ui.domik.routing.DomikRouterViewModel;
import com.yandex.passport.internal.ui.domik.sms.registration.RegistrationSmsViewModel;
import com.yandex.passport.internal.ui.domik.webam.WebAmViewModel;
import com.yandex.passport.ui.domik.authbysms.AuthBySmsPresenter;
import com.yandex.passport.ui.domik.callbacks.PersonalInfoViewModel;
import com.yandex.passport.ui.domik.confirmation.PhonishConfirmationViewModel;
import com.yandex.passport.ui.domik.identifier.viewmodel.IdentifierViewModel;
import com.yandex.passport.ui.domik.lite.AuthTrackRouter;
import com.yandex.passport.ui.domik.lite.LiteRegViewModel;
import com.yandex.passport.ui.domik.lite.LiteViewModel;
import com.yandex.passport.ui.domik.liteRegPhone.LiteRegPhoneViewModel;
import com.yandex.passport.ui.domik.liteRegSms.LiteRegSmsViewModel;
import com.yandex.passport.ui.domik.liteRegistration.LiteRegistrationController;
import com.yandex.passport.ui.domik.litereg.username.UsernameInputViewModel;
import com.yandex.passport.ui.domik.login.ChooseLoginViewModel;
import com.yandex.passport.ui.domik.nativetobrowser.NativeToBrowserViewModel;
import com.yandex.passport.ui.domik.neophonish.NeophonishAuthSmsPresenter;
import com.yandex.passport.ui.domik.registration.RegistrationPhoneViewModel;
import com.yandex.passport.ui.domik.registration2.RegistrationViewModel;
import com.yandex.passport.ui.domik.social.credentials.SocialRegCredentialsViewModel;
import com.yandex.passport.ui.domik.turboauth.TurboAuthViewModel;

/**
 * The graph of one sign-in: the process graph plus what {@link DomikModule} holds (login
 * properties, shared view model, accounts, frozen experiments). The routers and the design are
 * one per sign-in; each call for a view model builds a new one, which the screen keeps in its
 * view model store.
 */
public final class DomikComponentImpl implements DomikComponent {

    /**
     * Source of services that outlive this sign-in: login controller, reporters, URL providers,
     * storages, account providers and the application context helper.
     */
    @NonNull
    private final PassportProcessGlobalComponent global;
    /**
     * Source of what belongs to this sign-in only: the common view model, login properties, frozen
     * experiments, the master account list, and factory methods for the domik router, flow view
     * model, profile view model and web view crash fallback.
     */
    @NonNull
    private final DomikModule module;

    /**
     * Lazy caches: each holds null until its getter first runs, then one instance for the life of
     * this component. Code that read a field directly instead of calling its getter could get
     * null.
     */
    private DomikRouter domikRouter;
    private RegistrationRouter registrationRouter;
    private AuthScreenRouter authScreenRouter;
    private DomikFlowViewModel domikFlowViewModel;
    private DomikDesignProvider designProvider;
    private ProfileViewModel profileViewModel;

    /**
     * Only stores both sources; nothing is built here, so no router or view model exists until a
     * getter is called.
     */
    public DomikComponentImpl(@NonNull PassportProcessGlobalComponent global, @NonNull DomikModule module) {
        this.global = global;
        this.module = module;
    }

    @Override
    public DomikRouter getDomikRouter() {
        if (domikRouter == null) {
            // Built on the first call through the module's factory. Later calls return the same
            // object, so every view model below that takes a domik router routes through this one
            // instance.
            domikRouter = module.createDomikRouter(module.getCommonViewModel(), global.getExperimentsSchema(),
                    module.getLoginPropertiesValue(), global.getDomikStatefulReporter(), global.getEventReporter(),
                    global.getAppContextHelper(), global.getAccountsProvider(), global.getWebAmUtils());
        }
        return domikRouter;
    }

    @Override
    public RegistrationRouter getRegistrationRouter() {
        if (registrationRouter == null) {
            // Needs only the common view model and the experiments schema; cached the same way as
            // the domik router.
            registrationRouter = new RegistrationRouter(module.getCommonViewModel(), global.getExperimentsSchema());
        }
        return registrationRouter;
    }

    /**
     * Private, so it is reached only as a constructor argument to the password, captcha, auth,
     * turbo auth, lite and auth track objects built here.
     */
    private AuthScreenRouter getAuthScreenRouter() {
        if (authScreenRouter == null) {
            authScreenRouter = new AuthScreenRouter(module.getCommonViewModel());
        }
        return authScreenRouter;
    }

    @Override
    public DomikFlowViewModel getDomikFlowViewModel() {
        if (domikFlowViewModel == null) {
            // Calls getDomikRouter rather than reading the field, so asking for the flow view
            // model before any router still builds the router first, and both end up sharing it.
            domikFlowViewModel = module.createDomikFlowViewModel(module.getCommonViewModel(), global.getExperimentsSchema(), getDomikRouter());
        }
        return domikFlowViewModel;
    }

    @Override
    public DomikDesignProvider getDomikDesignProvider() {
        if (designProvider == null) {
            // Built once from the login properties and the frozen experiments; because those come
            // from the module and the provider is cached, every screen of this sign-in gets the
            // same design answers.
            designProvider = new DomikDesignProvider(module.getLoginPropertiesValue(), module.getFrozenExperiments());
        }
        return designProvider;
    }

    @Override
    public Environment getEnvironment() {
        // Not cached: each call reads the primary environment from the login properties' filter
        // again.
        return module.getLoginPropertiesValue().getFilter().getPrimaryEnvironment();
    }

    @Override
    public FrozenExperiments getFrozenExperiments() {
        return module.getFrozenExperiments();
    }

    @Override
    public LoginProperties getLoginProperties() {
        return module.getLoginPropertiesValue();
    }

    @Override
    public PasswordPresenterContract getPasswordPresenter() {
        // A new presenter on every call; only the three routers inside it are shared with other
        // screens.
        return new PasswordPresenterContract(global.getLoginController(), global.getEventReporter(),
                global.getEnvironmentUrlProviders(), global.getExperimentsSchema(), global.getAppContextHelper(),
                global.getClientStorage(), global.getAccountsProperties(), global.getDomikStatefulReporter(),
                getDomikRouter(), getRegistrationRouter(), getAuthScreenRouter());
    }

    @Override
    public PasswordView newPasswordViewModel() {
        // The same eleven arguments in the same order as getPasswordPresenter, but it builds a
        // PasswordView, again new on each call.
        return new PasswordView(global.getLoginController(), global.getEventReporter(),
                global.getEnvironmentUrlProviders(), global.getExperimentsSchema(), global.getAppContextHelper(),
                global.getClientStorage(), global.getAccountsProperties(), global.getDomikStatefulReporter(),
                getDomikRouter(), getRegistrationRouter(), getAuthScreenRouter());
    }

    @Override
    public TotpViewModel getTotpViewModel() {
        // Needs the domik router only; it does not receive the registration or auth screen router.
        return new TotpViewModel(global.getLoginController(), global.getEventReporter(), getDomikRouter(),
                global.getDomikStatefulReporter());
    }

    @Override
    public CaptchaViewModel newCaptchaViewModel() {
        // Also takes the global bitmap loader alongside the domik and auth screen routers.
        return new CaptchaViewModel(global.getLoginController(), global.getEventReporter(), global.getBitmapLoader(),
                getDomikRouter(), getAuthScreenRouter(), global.getDomikStatefulReporter());
    }

    @Override
    public AccountSelectorViewModel getAccountSelectorViewModel() {
        // Takes no router at all; it works from account properties, the login properties, account
        // provider and storage, and the token refresher.
        return new AccountSelectorViewModel(global.getAccountsProperties(), module.getLoginPropertiesValue(),
                global.getAccountsProvider(), global.getAccountStorage(), global.getTokenRefresher(), global.getEventReporter());
    }

    @Override
    public AuthViewModel getAuthViewModel() {
        return new AuthViewModel(global.getEnvironmentUrlProviders(), global.getLoginController(),
                global.getExperimentsSchema(), getDomikRouter(), global.getAppContextHelper(), global.getClientStorage(),
                global.getAccountsProperties(), getAuthScreenRouter(), global.getDomikStatefulReporter(), getRegistrationRouter());
    }

    @Override
    public SuggestedAccountViewModel getSuggestedAccountViewModel() {
        // Calls getPasswordPresenter, so each suggested account view model gets its own new
        // password presenter, while the routers inside both are the cached ones.
        return new SuggestedAccountViewModel(getDomikRouter(), global.getDomikStatefulReporter(), global.getLoginController(),
                getRegistrationRouter(), global.getEnvironmentUrlProviders(), global.getAppContextHelper(), getPasswordPresenter());
    }

    @Override
    public SmartLockViewModel newSmartLockViewModel() {
        // Delegates to the factory; nothing from this graph is passed to it.
        return SmartLockViewModelFactory.provideInstance();
    }

    @Override
    public com.yandex.passport.ui.domik.social.phone.SocialRegPhoneViewModel newSocialRegPhoneViewModel() {
        // The social registration screens take the cached flow view model instead of the domik
        // router, so they share its state across steps.
        return new com.yandex.passport.ui.domik.social.phone.SocialRegPhoneViewModel(global.getEnvironmentUrlProviders(),
                global.getAppContextHelper(), getDomikFlowViewModel(), global.getDomikStatefulReporter());
    }

    @Override
    public java.util.List<com.yandex.passport.account.MasterAccount> getAccountsRepository() {
        // Returns the module's list field itself, not a copy, so any change made to that list is
        // seen by every caller.
        return module.masterAccounts;
    }

    /** The lite registration's router, one per sign-in like the social one. */
    private ProfileViewModel getProfileViewModel() {
        if (profileViewModel == null) {
            // Built from the common view model, the domik router and the experiments schema. The
            // username, lite SMS, lite phone, lite registration and lite password view models all
            // receive this one instance, so what one step stores is available to the next.
            profileViewModel = module.createProfileViewModel(module.getCommonViewModel(), getDomikRouter(), global.getExperimentsSchema());
        }
        return profileViewModel;
    }

    private AccountsLoader newAccountsLoader() {
        // A new loader on each call, so the SMS and number bind-phone view models never share one.
        return new AccountsLoader(global.getEnvironmentUrlProviders(), global.getAccountsProvider(), global.getAccountStorage());
    }

    @Override
    public UsernameInputViewModel getUsernameInputViewModel() {
        // Shares the cached profile view model with the other lite registration steps.
        return new UsernameInputViewModel(global.getLoginController(), getProfileViewModel(), global.getDomikStatefulReporter());
    }

    @Override
    public BindPhoneSmsViewModel getBindPhoneSmsViewModel() {
        return new BindPhoneSmsViewModel(newAccountsLoader(), getDomikRouter(), global.getDomikStatefulReporter());
    }

    @Override
    public BindPhoneNumberViewModel getBindPhoneNumberViewModel() {
        return new BindPhoneNumberViewModel(newAccountsLoader(), getDomikRouter(), global.getDomikStatefulReporter());
    }

    @Override
    public IdentifierViewModel getIdentifierViewModel() {
        // Same four dependencies as the TOTP view model: login controller, event reporter, domik
        // router and stateful reporter.
        return new IdentifierViewModel(global.getLoginController(), global.getEventReporter(), getDomikRouter(),
                global.getDomikStatefulReporter());
    }

    @Override
    public ChooseLoginViewModel getChooseLoginViewModel() {
        // Takes only the registration router, not the domik router.
        return new ChooseLoginViewModel(global.getEnvironmentUrlProviders(), getRegistrationRouter(), global.getDomikStatefulReporter());
    }

    @Override
    public SocialRegCredentialsViewModel getCredentialsViewModel() {
        // Receives the cached flow view model, like the other social registration steps.
        return new SocialRegCredentialsViewModel(global.getEnvironmentUrlProviders(), global.getLoginController(),
                getDomikFlowViewModel(), global.getDomikStatefulReporter());
    }

    @Override
    public com.yandex.passport.ui.domik.social.password.ChoosePasswordViewModel getSocialRegPasswordViewModel() {
        // The social ChoosePasswordViewModel from the social password package; a different class
        // from the ChoosePasswordViewModel built further down.
        return new com.yandex.passport.ui.domik.social.password.ChoosePasswordViewModel(global.getLoginController(),
                global.getEnvironmentUrlProviders(), getDomikFlowViewModel(), global.getDomikStatefulReporter());
    }

    @Override
    public RegistrationPhoneViewModel getPhoneViewModel() {
        // Routes through the registration router only.
        return new RegistrationPhoneViewModel(global.getLoginController(), global.getEnvironmentUrlProviders(),
                global.getExperimentsSchema(), global.getDomikStatefulReporter(), getRegistrationRouter());
    }

    @Override
    public LiteRegSmsViewModel getLiteRegSmsViewModel() {
        // Same arguments as the lite phone view model below; both share the cached profile view
        // model.
        return new LiteRegSmsViewModel(global.getEnvironmentUrlProviders(), global.getLoginController(), getProfileViewModel(),
                global.getAppContextHelper(), global.getDomikStatefulReporter());
    }

    @Override
    public LiteRegPhoneViewModel getLiteRegPhoneViewModel() {
        return new LiteRegPhoneViewModel(global.getEnvironmentUrlProviders(), global.getLoginController(), getProfileViewModel(),
                global.getAppContextHelper(), global.getDomikStatefulReporter());
    }

    @Override
    public NeophonishLegalViewModel getNeophonishLegalViewModel() {
        // Takes the domik router, not the flow view model.
        return new NeophonishLegalViewModel(getDomikRouter(), global.getLoginController(), global.getDomikStatefulReporter());
    }

    @Override
    public SocialRegSmsCodeViewModel getSocialRegSmsCodeViewModel() {
        // Shares the cached flow view model with the other social registration steps.
        return new SocialRegSmsCodeViewModel(global.getEnvironmentUrlProviders(), getDomikFlowViewModel(),
                global.getAppContextHelper(), global.getDomikStatefulReporter());
    }

    @Override
    public SocialRegUsernameViewModel getSocialSecondStepViewModel() {
        return new SocialRegUsernameViewModel(global.getEnvironmentUrlProviders(), getDomikFlowViewModel(), global.getDomikStatefulReporter());
    }

    @Override
    public SocialRegStartViewModel getSocialRegStartViewModel() {
        // Gets both the flow view model and the domik router, unlike the other social registration
        // steps.
        return new SocialRegStartViewModel(global.getEnvironmentUrlProviders(), global.getAppContextHelper(), getDomikFlowViewModel(),
                global.getEventReporter(), global.getDomikStatefulReporter(), getDomikRouter());
    }

    @Override
    public NativeToBrowserViewModel getNativeToBrowserViewModel() {
        // Receives the common view model directly rather than a router, plus the account actions
        // from the global graph.
        return new NativeToBrowserViewModel(global.getEnvironmentUrlProviders(), global.getPassportAccountActions(), global.getAppContextHelper(),
                module.getCommonViewModel(), global.getEventReporter());
    }

    @Override
    public PersonalInfoViewModel getPersonalInfoViewModel() {
        return new PersonalInfoViewModel(global.getLoginController(), global.getEnvironmentUrlProviders(), getDomikRouter(),
                getRegistrationRouter(), global.getDomikStatefulReporter(), global.getAppContextHelper());
    }

    @Override
    public WebAmViewModel getWebAmViewModel() {
        // global::getDeviceInfo is a method reference, so device info is fetched whenever the view
        // model invokes it, not while building it here. A new crash fallback is made on each call
        // from the preferences helper and the login properties.
        return new WebAmViewModel(global.getEnvironmentUrlProviders(), global::getDeviceInfo, global.getDomikStatefulReporter(),
                module.getCommonViewModel(), global.getLoginController(), getDomikRouter(), global.getSocialAuthClient(),
                global.getExperimentsSchema(), global.getAccountsProperties(), global.getClientStorage(),
                global.getAnalyticsTrackerWrapper(), module.createWebViewCrashFallback(global.getPreferencesHelper(),
                module.getLoginPropertiesValue()), global.getPassportAccountActions(), global.getAppContextHelper());
    }

    @Override
    public PhonishConfirmationViewModel getPhonishConfirmationViewModel() {
        // Takes both the domik and the registration router plus the experiments schema.
        return new PhonishConfirmationViewModel(global.getLoginController(), global.getEnvironmentUrlProviders(), getDomikRouter(),
                getRegistrationRouter(), global.getExperimentsSchema(), global.getDomikStatefulReporter());
    }

    @Override
    public TurboAuthViewModel getTurboAuthViewModel() {
        // A different class from the TurboAuthViewModel built by createTurboAuthViewModel; this
        // one gets the domik and registration routers but no auth screen router.
        return new TurboAuthViewModel(global.getLoginController(), global.getEventReporter(), global.getEnvironmentUrlProviders(),
                getDomikRouter(), getRegistrationRouter(), global.getDomikStatefulReporter(), global.getAppContextHelper());
    }

    @Override
    public com.yandex.passport.turboauth.TurboAuthViewModel createTurboAuthViewModel() {
        // The turbo auth package's TurboAuthViewModel; it gets all three routers along with client
        // storage, account properties and experiments.
        return new com.yandex.passport.turboauth.TurboAuthViewModel(global.getLoginController(), global.getEnvironmentUrlProviders(),
                global.getAppContextHelper(), global.getClientStorage(), global.getAccountsProperties(), global.getExperimentsSchema(),
                global.getDomikStatefulReporter(), getAuthScreenRouter(), getRegistrationRouter(), getDomikRouter());
    }

    @Override
    public LiteRegViewModel getLiteRegViewModel() {
        // A new Clock on each call, with the application context from the global graph and the
        // cached profile view model.
        return new LiteRegViewModel(global.getLoginController(), global.getEnvironmentUrlProviders(), new Clock(),
                getProfileViewModel(), getDomikRouter(), global.getContext(), global.getDomikStatefulReporter());
    }

    @Override
    public com.yandex.passport.a.u.i.domik.choosePassword.LiteRegViewModel getLiteRegPasswordViewModel() {
        // A class from another package that shares the simple name LiteRegViewModel; it needs only
        // the login controller, the cached profile view model and the stateful reporter.
        return new com.yandex.passport.a.u.i.domik.choosePassword.LiteRegViewModel(global.getLoginController(),
                getProfileViewModel(), global.getDomikStatefulReporter());
    }

    @Override
    public LiteRegistrationController getLiteRegistrationController() {
        // A new controller on each call; it routes through the registration router only.
        return new LiteRegistrationController(global.getLoginController(), global.getEnvironmentUrlProviders(),
                getRegistrationRouter(), global.getExperimentsSchema(), global.getDomikStatefulReporter());
    }

    @Override
    public LiteViewModel getLiteViewModel() {
        // Takes the auth screen router but neither the domik nor the registration router.
        return new LiteViewModel(global.getEnvironmentUrlProviders(), global.getAppContextHelper(), global.getClientStorage(),
                global.getAccountsProperties(), getAuthScreenRouter(), global.getDomikStatefulReporter());
    }

    @Override
    public AuthTrackRouter getAuthTrackRouter() {
        // Despite being a router, it is not cached: each call builds a new one around the three
        // cached routers.
        return new AuthTrackRouter(global.getLoginController(), global.getEventReporter(), global.getEnvironmentUrlProviders(),
                global.getExperimentsSchema(), global.getAppContextHelper(), global.getClientStorage(),
                global.getAccountsProperties(), global.getDomikStatefulReporter(), getDomikRouter(), getRegistrationRouter(),
                getAuthScreenRouter());
    }

    @Override
    public RegistrationViewModel getRegistrationViewModel() {
        // Takes the domik router only, not the registration router.
        return new RegistrationViewModel(global.getLoginController(), global.getEnvironmentUrlProviders(), getDomikRouter(),
                global.getDomikStatefulReporter());
    }

    @Override
    public NeophonishAuthSmsPresenter getNeophonishAuthSmsPresenter() {
        return new NeophonishAuthSmsPresenter(global.getLoginController(), global.getEnvironmentUrlProviders(), getDomikRouter(),
                global.getAppContextHelper(), global.getDomikStatefulReporter());
    }

    @Override
    public AuthBySmsPresenter getAuthBySmsPresenter() {
        // Same dependencies as the neophonish SMS presenter above, in a different order.
        return new AuthBySmsPresenter(global.getEnvironmentUrlProviders(), global.getLoginController(), getDomikRouter(),
                global.getAppContextHelper(), global.getDomikStatefulReporter());
    }

    @Override
    public ChoosePasswordViewModel getChoosePasswordViewModel() {
        // The domik package's ChoosePasswordViewModel, built with the domik router.
        return new ChoosePasswordViewModel(global.getLoginController(), getDomikRouter(), global.getDomikStatefulReporter());
    }

    @Override
    public MailishRegStartViewModel getMailishRegStartViewModel() {
        // This and the four getters below use no-argument constructors, so nothing from either
        // graph reaches these view models through this component.
        return new MailishRegStartViewModel();
    }

    @Override
    public AuthByPinCodeViewModel getAuthByPinCodeViewModel() {
        return new AuthByPinCodeViewModel();
    }

    @Override
    public RegistrationSmsViewModel getRegistrationSmsViewModel() {
        return new RegistrationSmsViewModel();
    }

    @Override
    public DomikRouterViewModel getDomikRouterViewModel() {
        return new DomikRouterViewModel();
    }

    @Override
    public PhoneNumberViewModel getPhoneNumberViewModel() {
        return new PhoneNumberViewModel();
    }
}
