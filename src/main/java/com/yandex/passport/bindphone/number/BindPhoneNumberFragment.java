/*
 * Phone entry screen of the bind-phone flow. It prefills the number from the bind phone properties
 * and may lock it. On submit it stores the typed number in the track and asks the view model to
 * request an SMS. Each returned error is reported, then sorted: codes meaning the phone is already
 * confirmed finish the flow, token or account errors open the account list, and any other code
 * goes to the base phone screen.
 */
package com.yandex.passport.bindphone.number;

import com.yandex.passport.support.misc.ViewUtils;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.analytics.ReloginStage;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.bindphone.BindPhoneTrack;
import com.yandex.passport.internal.ui.domik.BasePhoneFragment;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

public class BindPhoneNumberFragment extends BasePhoneFragment<BindPhoneNumberViewModel, BindPhoneTrack> {

    public static final String TAG = "com.yandex.passport.a.u.g.a.a";

    @NonNull
    public EventReporter reporter;

    @Override
    @NonNull
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.BIND_PHONE_NUMBER;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (track.getBindPhoneProperties2().getPhoneNumber() != null) {
            phoneEditText.setText(track.getBindPhoneProperties2().getPhoneNumber());
            // Moves the cursor to the end of the prefilled number.
            phoneEditText.setSelection(phoneEditText.getText().length());
            if (!track.getBindPhoneProperties2().isPhoneEditable()) {
                phoneEditText.setEnabled(false);
            }
            hintRequestSent = true;
            ViewUtils.showKeyboard(phoneEditText, null);
        }
        // The unsubscribe option is hidden whether or not a number was prefilled.
        unsubscribeCheckBox.setVisibility(View.GONE);
    }

    @Override
    public void submitPhoneNumber() {
        reporter.reportBindPhoneNumberSubmit();

        final String phoneNumber = phoneEditText.getText().toString();
        // The fragment's own track is replaced before the request, so it already holds the number
        // when onStateUpdated later routes with it.
        track = track.withPhoneNumber(phoneNumber);
        viewModel.sendSms(track, phoneNumber);
    }

    @NonNull
    public static BindPhoneNumberFragment newInstance(@NonNull BindPhoneTrack domikData) {
        BindPhoneNumberFragment fragment = new BindPhoneNumberFragment();
        Bundle args = new Bundle();
        args.putAll(domikData.toBundle());
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public BindPhoneNumberViewModel createViewModel(@NonNull PassportProcessGlobalComponent component) {
        reporter = component.getEventReporter();
        // Also takes the event reporter from the process component before returning this screen's
        // view model.
        return getDomikComponent().getBindPhoneNumberViewModel();
    }

    @Override
    public void onStateUpdated(@NonNull AuthError errorData) {
        final String errorCode = errorData.getErrorCode();

        reporter.reportBindPhoneError(errorCode);

        if ("phone_secure.bound_and_confirmed".equals(errorCode)
                || "phone.confirmed".equals(errorCode)) {
            // The stage is reported as a success before routing, and the error event is still
            // logged afterwards.
            statefulReporter.onScreenSuccess(ReloginStage.phoneConfirmed);
            getDomikComponent().getDomikRouter().finishBindPhone(track);
            statefulReporter.onEventError(errorData);
        } else if ("oauth_token.invalid".equals(errorCode)
                || "account.not_found".equals(errorCode)) {
            statefulReporter.onScreenSuccess(ReloginStage.relogin);
            getDomikComponent().getDomikRouter().showAccountsFromTrack(track);
            statefulReporter.onEventError(errorData);
        } else {
            super.onStateUpdated(errorData);
        }
    }

    @Override
    public boolean shouldHandleError(@NonNull String errorCode) {
        // Claims every error code, whatever its value.
        return true;
    }

    @Override
    public boolean isPhoneRequired() {
        return true;
    }
}
