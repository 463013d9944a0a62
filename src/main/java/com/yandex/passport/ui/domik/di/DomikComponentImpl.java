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

/**
 * The graph of one sign-in: the process graph plus what {@link DomikModule} holds (login
 * properties, shared view model, accounts, frozen experiments). The routers and the design are
 * one per sign-in; each call for a view model builds a new one, which the screen keeps in its
 * view model store.
 */
public final class DomikComponentImpl implements DomikComponent {

    @NonNull
    private final PassportProcessGlobalComponent global;
    @NonNull
    private final DomikModule module;

    private DomikRouter domikRouter;
    private RegistrationRouter registrationRouter;
    private AuthScreenRouter authScreenRouter;
    private DomikFlowViewModel domikFlowViewModel;
    private DomikDesignProvider designProvider;

    public DomikComponentImpl(@NonNull PassportProcessGlobalComponent global, @NonNull DomikModule module) {
        this.global = global;
        this.module = module;
    }

    @Override
    public DomikRouter getDomikRouter() {
        if (domikRouter == null) {
            domikRouter = module.createDomikRouter(module.getCommonViewModel(), global.getExperimentsSchema(),
                    module.getLoginPropertiesValue(), global.getDomikStatefulReporter(), global.getEventReporter(),
                    global.getAppContextHelper(), global.getAccountsProvider(), global.getWebAmUtils());
        }
        return domikRouter;
    }

    @Override
    public RegistrationRouter getRegistrationRouter() {
        if (registrationRouter == null) {
            registrationRouter = new RegistrationRouter(module.getCommonViewModel(), global.getExperimentsSchema());
        }
        return registrationRouter;
    }

    private AuthScreenRouter getAuthScreenRouter() {
        if (authScreenRouter == null) {
            authScreenRouter = new AuthScreenRouter(module.getCommonViewModel());
        }
        return authScreenRouter;
    }

    @Override
    public DomikFlowViewModel getDomikFlowViewModel() {
        if (domikFlowViewModel == null) {
            domikFlowViewModel = module.createDomikFlowViewModel(module.getCommonViewModel(), global.getExperimentsSchema(), getDomikRouter());
        }
        return domikFlowViewModel;
    }

    @Override
    public DomikDesignProvider getDomikDesignProvider() {
        if (designProvider == null) {
            designProvider = new DomikDesignProvider(module.getLoginPropertiesValue(), module.getFrozenExperiments());
        }
        return designProvider;
    }

    @Override
    public Environment getEnvironment() {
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
        return new PasswordPresenterContract(global.getLoginController(), global.getEventReporter(),
                global.getEnvironmentUrlProviders(), global.getExperimentsSchema(), global.getAppContextHelper(),
                global.getClientStorage(), global.getAccountsProperties(), global.getDomikStatefulReporter(),
                getDomikRouter(), getRegistrationRouter(), getAuthScreenRouter());
    }

    @Override
    public PasswordView newPasswordViewModel() {
        return new PasswordView(global.getLoginController(), global.getEventReporter(),
                global.getEnvironmentUrlProviders(), global.getExperimentsSchema(), global.getAppContextHelper(),
                global.getClientStorage(), global.getAccountsProperties(), global.getDomikStatefulReporter(),
                getDomikRouter(), getRegistrationRouter(), getAuthScreenRouter());
    }

    @Override
    public TotpViewModel getTotpViewModel() {
        return new TotpViewModel(global.getLoginController(), global.getEventReporter(), getDomikRouter(),
                global.getDomikStatefulReporter());
    }

    @Override
    public CaptchaViewModel newCaptchaViewModel() {
        return new CaptchaViewModel(global.getLoginController(), global.getEventReporter(), global.getBitmapLoader(),
                getDomikRouter(), getAuthScreenRouter(), global.getDomikStatefulReporter());
    }

    @Override
    public AccountSelectorViewModel getAccountSelectorViewModel() {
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
        return new SuggestedAccountViewModel(getDomikRouter(), global.getDomikStatefulReporter(), global.getLoginController(),
                getRegistrationRouter(), global.getEnvironmentUrlProviders(), global.getAppContextHelper(), getPasswordPresenter());
    }

    @Override
    public SmartLockViewModel newSmartLockViewModel() {
        return SmartLockViewModelFactory.provideInstance();
    }

    @Override
    public com.yandex.passport.ui.domik.social.phone.SocialRegPhoneViewModel newSocialRegPhoneViewModel() {
        return new com.yandex.passport.ui.domik.social.phone.SocialRegPhoneViewModel(global.getEnvironmentUrlProviders(),
                global.getAppContextHelper(), getDomikFlowViewModel(), global.getDomikStatefulReporter());
    }

    @Override
    public java.util.List<com.yandex.passport.account.MasterAccount> getAccountsRepository() {
        return module.masterAccounts;
    }
}
