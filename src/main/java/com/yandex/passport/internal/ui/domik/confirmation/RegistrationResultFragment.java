/*
 * Screen where the registration's SMS code is typed and confirmed for a RegTrack. onViewCreated
 * builds the views, sizes the code input from the send result, and wires helper listeners and a
 * resend countdown, each of which receives the fragment itself. The static access methods expose
 * the fragment's fields and actions to those helpers. Submitting sends the track and the typed
 * code to the view model. The countdown lives only as long as the view: it is started in
 * onViewCreated and cancelled in onDestroyView.
 */
package com.yandex.passport.internal.ui.domik.confirmation;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;

import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.internal.ui.domik.BaseSmsFragment;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.ui.domik.confirmation.CodeEnteredListener;
import com.yandex.passport.ui.domik.confirmation.ConfirmationViews;
import com.yandex.passport.ui.domik.confirmation.KeyboardVisibilityObserver;
import com.yandex.passport.ui.domik.confirmation.PhonishConfirmationViewModel;
import com.yandex.passport.ui.domik.confirmation.ResendClickListener;
import com.yandex.passport.ui.domik.confirmation.ResendTimer;
import com.yandex.passport.ui.domik.confirmation.SubmitClickListener;
import com.yandex.passport.ui.domik.confirmation.TitleConsumer;
import com.yandex.passport.ui.domik.confirmation.TrackSubmitAction;

/**
 * The code of the SMS sent to the registration's phone number.
 */
public class RegistrationResultFragment extends BaseSmsFragment<PhonishConfirmationViewModel, RegTrack> {

    /**
     * Tag under which the host keeps this screen; it is the class's canonical name, so it differs
     * for each class.
     */
    public static final String FRAGMENT_TAG = RegistrationResultFragment.class.getCanonicalName();
    public static final Companion Companion = new Companion();

    @NonNull
    @Override
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.SMS_CODE_ENTRY;
    }

    /** The code field and the "use SMS" button, which counts down before a new SMS may be asked. */
    private ConfirmationViews views;
    private ResendTimer resendTimer;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.passport_fragment_domik_phonish_confirmation, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        views = new ConfirmationViews(view);
        // Only a CodeSentResult carries a code length; for any other result the input keeps the
        // length it already had.
        if (confirmationResult instanceof PhoneConfirmationResult.CodeSentResult) {
            views.getCodeInput().setCodeLength(((PhoneConfirmationResult.CodeSentResult) confirmationResult).getCodeLength());
        }
        views.getCodeInput().setOnCodeChangeListener(new CodeEnteredListener(this));
        nextButton.setOnClickListener(new SubmitClickListener(this));
        // The countdown starts from SystemClock.elapsedRealtime, a clock that ignores wall-clock
        // changes, so changing the system time cannot shorten or lengthen the wait.
        resendTimer = new ResendTimer(requireContext(), new TitleConsumer(this), SystemClock.elapsedRealtime(), new TrackSubmitAction(this));
        resendButton.setOnClickListener(new ResendClickListener(this));
        sharedViewModel.keyboardShownData.observe(getViewLifecycleOwner(), new KeyboardVisibilityObserver<>(this));
    }

    @Override
    public void onDestroyView() {
        // Cancelled before the view goes, so the timer stops firing into a screen whose views no
        // longer exist.
        resendTimer.cancel();
        super.onDestroyView();
    }

    /**
     * Sends the current track and the code as typed to the view model; views is set only in
     * onViewCreated, so this must not run before the view exists.
     */
    public static void access$submitCode(RegistrationResultFragment fragment) {
        fragment.viewModel.confirmCode(fragment.track, fragment.views.getCode());
    }

    /** An edited code hides the error the last one got. */
    public static void access$onCodeEdited(RegistrationResultFragment fragment) {
        fragment.updateErrorVisibility();
    }

    public static Button access$getButtonNext$p(RegistrationResultFragment fragment) {
        return fragment.nextButton;
    }

    public static ConfirmationViews access$getViews$p(RegistrationResultFragment fragment) {
        return fragment.views;
    }

    public static ResendTimer access$getResendTimer$p(RegistrationResultFragment fragment) {
        return fragment.resendTimer;
    }

    /** The screen has no menu: the countdown shows on the use-SMS button alone. */
    @Nullable
    public static MenuItem access$getUseSmsMenuItem$p(RegistrationResultFragment fragment) {
        return null;
    }

    public static DomikStatefulReporter access$getEventReporter$p(RegistrationResultFragment fragment) {
        return fragment.statefulReporter;
    }

    public static PhonishConfirmationViewModel access$getViewModel$p(RegistrationResultFragment fragment) {
        return fragment.viewModel;
    }

    public static RegTrack access$getCurrentTrack$p(RegistrationResultFragment fragment) {
        return fragment.track;
    }

    @Override
    public PhonishConfirmationViewModel createViewModel(@NonNull PassportProcessGlobalComponent component) {
        // The view model comes from the host's sign-in graph, not from the process-wide component
        // passed in.
        return getDomikComponent().getPhonishConfirmationViewModel();
    }

    public static final class Companion {
        @NonNull
        public String getTag() {
            return FRAGMENT_TAG;
        }

        @NonNull
        public RegistrationResultFragment newInstance(@NonNull RegTrack track, @NonNull PhoneConfirmationResult result) {
            // baseNewInstance puts the track into the arguments, and the confirmation result is
            // added to that same bundle; requireArguments throws if that bundle does not exist.
            RegistrationResultFragment fragment = BaseAuthFragment.baseNewInstance(track, RegistrationResultFragment::new);
            fragment.requireArguments().putParcelable(KEY_PHONE_CONFIRMATION_RESULT, result);
            return fragment;
        }
    }
}
