/*
 * View model behind the registration-by-phone screens. It builds a RegistrationHandler that shares
 * this model's errorMapper and reports back through a RegistrationRouterListener, and it registers
 * that handler as an interaction. startRegistration passes a track that carries the phone number.
 * The listener then reports each outcome to the stateful reporter and routes the track on through
 * regRouter.
 */
package com.yandex.passport.ui.domik.registration;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.flow.RegistrationRouter;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.a.validation.RegistrationHandler;

public final class RegistrationPhoneViewModel extends BaseDomikViewModel {
    @NonNull
    public final DomikStatefulReporter statefulReporter;
    @NonNull
    public final ExperimentsSchema experimentsSchema;
    @NonNull
    public final RegistrationHandler router;
    @NonNull
    public final RegistrationRouter regRouter;
    @NonNull
    public final RegistrationRouterListener routerListener;

    public RegistrationPhoneViewModel(@NonNull LoginController loginHelper,
                                      @NonNull EnvironmentUrlProviders clientChooser,
                                      @NonNull ExperimentsSchema experimentsSchema,
                                      @NonNull DomikStatefulReporter statefulReporter,
                                      @NonNull RegistrationRouter regRouter) {
        this.experimentsSchema = experimentsSchema;
        this.statefulReporter = statefulReporter;
        this.regRouter = regRouter;
        // The listener is built before the handler because the handler takes it at construction.
        routerListener = new RegistrationRouterListener(this);
        router = new RegistrationHandler(clientChooser,
                loginHelper,
                errorMapper,
                routerListener,
                experimentsSchema);

        addInteraction(router);
    }

    public static final RegistrationRouter getRegRouter(RegistrationPhoneViewModel viewModel) {
        return viewModel.regRouter;
    }

    public static final DomikStatefulReporter getStatefulReporter(RegistrationPhoneViewModel viewModel) {
        return viewModel.statefulReporter;
    }

    public void startRegistration(@NonNull RegTrack regTrack, @NonNull String phoneNumber) {
        // The phone number is stored into a copy of the track and is also passed on its own.
        router.startRegistration(regTrack.withPhoneNumber(phoneNumber), phoneNumber);
    }

}
