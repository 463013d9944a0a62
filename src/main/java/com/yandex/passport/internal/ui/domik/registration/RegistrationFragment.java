/*
 * First registration screen: it reports itself as phone entry, takes its view model from the
 * sign-in graph and, on submit, starts the registration with the track and the typed number.
 */
package com.yandex.passport.internal.ui.domik.registration;

import androidx.annotation.NonNull;

import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.ui.domik.BasePhoneFragment;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.ui.domik.registration.RegistrationPhoneViewModel;

/**
 * First screen of a registration: the phone number to which the confirmation code is sent.
 */
public class RegistrationFragment extends BasePhoneFragment<RegistrationPhoneViewModel, RegTrack> {

    public static final String FRAGMENT_TAG = RegistrationFragment.class.getCanonicalName();

    @NonNull
    public static RegistrationFragment newInstance(@NonNull RegTrack track) {
        return BaseAuthFragment.baseNewInstance(track, RegistrationFragment::new);
    }

    @NonNull
    @Override
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.PHONE_ENTRY;
    }

    @Override
    public RegistrationPhoneViewModel createViewModel(@NonNull PassportProcessGlobalComponent component) {
        // The view model comes from the host's sign-in graph, not from the process-wide component
        // passed in.
        return getDomikComponent().getPhoneViewModel();
    }

    @Override
    public void submitPhoneNumber() {
        // Only surrounding spaces are stripped, so " 555 0100 " is sent as "555 0100" and the
        // inner space remains.
        viewModel.startRegistration(track, phoneEditText.getText().toString().trim());
    }
}
