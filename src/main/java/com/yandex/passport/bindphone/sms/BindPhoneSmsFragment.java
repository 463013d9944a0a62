/*
 * Code entry screen of the bind-phone flow, built from a track and the confirmation result of the
 * SMS request. It disables the phone input while loading. Error codes are sorted as on the phone
 * entry screen: already-confirmed codes finish the binding, token or account errors open the
 * account list, and any other code goes to the base SMS screen. Bind stages are reported here in
 * place of relogin stages.
 */
package com.yandex.passport.bindphone.sms;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.yandex.passport.analytics.BindStage;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.bindphone.BindPhoneTrack;
import com.yandex.passport.internal.ui.domik.BaseSmsFragment;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

public class BindPhoneSmsFragment extends BaseSmsFragment<BindPhoneSmsViewModel, BindPhoneTrack> {

    public static final String TAG = "com.yandex.passport.a.u.g.b.a";

    @NonNull
    public EventReporter reporter;

    @Override
    public void onLoadingChanged(boolean isLoading) {
        super.onLoadingChanged(isLoading);
        // The phone input can be edited only while nothing is loading.
        phoneInput.setEnabled(!isLoading);
    }

    @Override
    @NonNull
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.BIND_PHONE_SMS;
    }

    @NonNull
    public static BindPhoneSmsFragment newInstance(@NonNull BindPhoneTrack bindPhoneData,
                                                   @NonNull PhoneConfirmationResult result) {
        BindPhoneSmsFragment fragment = new BindPhoneSmsFragment();
        Bundle args = new Bundle();
        args.putAll(bindPhoneData.toBundle());
        // The confirmation result is stored next to the track's bundle, under its own key.
        args.putParcelable("phone_confirmation_result", result);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public BindPhoneSmsViewModel createViewModel(@NonNull PassportProcessGlobalComponent component) {
        // The reporter is assigned only here, and onStateUpdated needs it.
        reporter = component.getEventReporter();
        return getDomikComponent().getBindPhoneSmsViewModel();
    }

    @Override
    public void onStateUpdated(@NonNull AuthError errorData) {
        final String errorCode = errorData.getErrorCode();

        reporter.reportBindPhoneError(errorCode);

        if ("phone_secure.bound_and_confirmed".equals(errorCode)
                || "phone.confirmed".equals(errorCode)) {
            // An already confirmed phone counts as success: the flow is finished with the current
            // track, and the error event is still logged afterwards.
            statefulReporter.onScreenSuccess(BindStage.phoneConfirmed);
            getDomikComponent().getDomikRouter().finishBindPhone(track);
            statefulReporter.onEventError(errorData);
        } else if ("oauth_token.invalid".equals(errorCode)
                || "account.not_found".equals(errorCode)) {
            statefulReporter.onScreenSuccess(BindStage.relogin);
            getDomikComponent().getDomikRouter().showAccountsFromTrack(track);
            statefulReporter.onEventError(errorData);
        } else {
            super.onStateUpdated(errorData);
        }
    }
}
