/*
 * Builds SocialRegCredentialsViewModel for Dagger. The factory keeps one javax.inject Provider per
 * constructor argument. On each get it asks every provider for a value and passes the four values
 * to the constructor. The static newInstance lets code that already holds the four dependencies
 * build the view model directly. Whether the providers return shared or new objects depends on
 * their bindings, not on this class.
 */
package com.yandex.passport.ui.domik.social.credentials;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.ui.domik.routing.DomikFlowViewModel;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SocialRegCredentialsViewModelFactory implements Factory<SocialRegCredentialsViewModel> {
    private final Provider<EnvironmentUrlProviders> clientChooserProvider;
    private final Provider<LoginController> loginControllerProvider;
    private final Provider<DomikFlowViewModel> socialRegRouterProvider;
    private final Provider<DomikStatefulReporter> statefulReporterProvider;

    public SocialRegCredentialsViewModelFactory(Provider<EnvironmentUrlProviders> clientChooserProvider,
                                                Provider<LoginController> loginControllerProvider,
                                                Provider<DomikFlowViewModel> socialRegRouterProvider,
                                                Provider<DomikStatefulReporter> statefulReporterProvider) {
        this.clientChooserProvider = clientChooserProvider;
        this.loginControllerProvider = loginControllerProvider;
        this.socialRegRouterProvider = socialRegRouterProvider;
        this.statefulReporterProvider = statefulReporterProvider;
    }

    @Override
    public SocialRegCredentialsViewModel get() {
        return newInstance(clientChooserProvider.get(), loginControllerProvider.get(),
                socialRegRouterProvider.get(), statefulReporterProvider.get());
    }

    /**
     * Argument order matches the view model constructor: client chooser, login controller, router,
     * reporter. ChoosePasswordViewModel takes the first two in the reverse order.
     */
    public static SocialRegCredentialsViewModel newInstance(EnvironmentUrlProviders clientChooser,
                                                            LoginController loginController,
                                                            DomikFlowViewModel socialRegRouter,
                                                            DomikStatefulReporter statefulReporter) {
        return new SocialRegCredentialsViewModel(clientChooser, loginController, socialRegRouter, statefulReporter);
    }
}
