/*
 * View model for the social registration username step. Its constructor builds a
 * PersonProfileAction from the URL providers, the inherited error mapper and a listener that
 * reports and routes. It registers that action as a canceller and exposes it through
 * getController, which the fragment uses on submit.
 */
package com.yandex.passport.impl.ui.domik.routing.username;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.ui.domik.routing.DomikFlowViewModel;
import com.yandex.passport.a.validation.PersonProfileAction;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

public final class SocialRegUsernameViewModel extends BaseDomikViewModel {

    @NonNull
    public final PersonProfileAction usernameController;

    public SocialRegUsernameViewModel(
            @NonNull EnvironmentUrlProviders clientChooser,
            @NonNull DomikFlowViewModel socialRegRouter,
            @NonNull DomikStatefulReporter statefulReporter
    ) {
        // The error mapper is inherited from BaseDomikViewModel, so it is already set when this
        // constructor body runs.
        PersonProfileAction controller = new PersonProfileAction(
                clientChooser,
                errorMapper,
                new SocialRegUsernameLoginListener(statefulReporter, socialRegRouter)
        );
        // Registers the controller as a canceller of this model.
        addCanceller(controller);
        usernameController = controller;
    }

    @NonNull
    public final PersonProfileAction getController() {
        return usernameController;
    }
}
