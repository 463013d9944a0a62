package com.yandex.passport.internal.ui.domik.confirmation;

import androidx.annotation.NonNull;

import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.internal.ui.domik.BaseSmsFragment;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.ui.domik.confirmation.PhonishConfirmationViewModel;

/**
 * The code of the SMS sent to the registration's phone number.
 */
public class RegistrationResultFragment extends BaseSmsFragment<PhonishConfirmationViewModel, RegTrack> {

    public static final String FRAGMENT_TAG = RegistrationResultFragment.class.getCanonicalName();
    public static final Companion Companion = new Companion();

    @NonNull
    @Override
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.SMS_CODE_ENTRY;
    }

    @Override
    public PhonishConfirmationViewModel createViewModel(@NonNull PassportProcessGlobalComponent component) {
        return getDomikComponent().getPhonishConfirmationViewModel();
    }

    public static final class Companion {
        @NonNull
        public String getTag() {
            return FRAGMENT_TAG;
        }

        @NonNull
        public RegistrationResultFragment newInstance(@NonNull RegTrack track, @NonNull PhoneConfirmationResult result) {
            RegistrationResultFragment fragment = BaseAuthFragment.baseNewInstance(track, RegistrationResultFragment::new);
            fragment.requireArguments().putParcelable(KEY_PHONE_CONFIRMATION_RESULT, result);
            return fragment;
        }
    }
}
