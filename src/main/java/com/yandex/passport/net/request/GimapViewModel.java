package com.yandex.passport.net.request;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.a.validation.MailSendAction;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.accounts.update.AccountException;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.authbytrack.observe.EventLiveData;
import com.yandex.passport.core.analytics.AnalyticsEvents.AuthEvent.SocialEvent.GimapEvent;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.internal.network.exceptions.InvalidTokenException;
import com.yandex.passport.internal.network.exceptions.MessageException;
import com.yandex.passport.ui.sheet.BaseViewModel;

import java.io.IOException;
import java.util.Collections;

import org.json.JSONException;

/**
 * The mail server settings of MailGIMAPActivity's steps: a step continues with its settings, which
 * the backend checks; the signed-in account, or the provider to sign in with instead, ends the flow
 * as the result bundle, refusals reach the steps as errors.
 */
public class GimapViewModel extends BaseViewModel implements MailSendAction.Listener {

    /** Settings a step continues with: kept, and checked with the backend. */
    public final class SettingsEvent {
        /**
         * Stored before the request is sent, so getSettings already returns these settings while
         * they are being checked.
         */
        public void emit(@NonNull GimapSettings value) {
            settings = value;
            mailSendAction.sendRequest(value);
        }
    }

    public final SettingsEvent settingsEvent = new SettingsEvent();
    /** The activity result that ends the flow. */
    public final EventLiveData<Bundle> resultEvent = new EventLiveData<>();
    @NonNull
    private final MailSendAction mailSendAction;
    @NonNull
    private final ServerSettingsRequest request;
    @NonNull
    private final EventReporter eventReporter;
    /**
     * Volatile, so a write is seen by other threads without locking.
     */
    @NonNull
    private volatile GimapSettings settings;
    /**
     * Null until a refusal names servers. It is replaced by each later one and never cleared here.
     */
    @Nullable
    private volatile AuthErrorException.MailSendErrorDetails serverHint;

    public GimapViewModel(@NonNull ReportModule report, @NonNull EventReporter eventReporter,
                          @NonNull LoginController loginController, @Nullable String login) {
        this.eventReporter = eventReporter;
        this.request = new ServerSettingsRequest(report, eventReporter, loginController);
        this.settings = GimapSettings.forLogin(login);
        // The MailSendAction is registered with this view model, which serves as its listener.
        this.mailSendAction = addInteraction(new MailSendAction(this));
        // Reported once per view model, not once per step.
        eventReporter.reportEvent(GimapEvent.show, Collections.emptyMap());
    }

    @NonNull
    public GimapSettings getSettings() {
        return settings;
    }

    /** The servers the backend named for the mail box after a refusal, if any. */
    @Nullable
    public AuthErrorException.MailSendErrorDetails getServerHint() {
        return serverHint;
    }

    @NonNull
    @Override
    public MasterAccount fetchAccount(@NonNull GimapSettings request)
            throws IOException, JSONException, MessageException, InvalidTokenException, AccountException {
        return this.request.execute(request);
    }

    @Override
    public void onAccountResult(@NonNull MasterAccount result, @NonNull GimapSettings request) {
        eventReporter.reportEvent(GimapEvent.success, Collections.emptyMap());
        // The account ends the flow. It is sent with a null second argument and
        // PassportLoginAction.EMPTY.
        resultEvent.postValue(DomikResult.Companion.create(result, null, PassportLoginAction.EMPTY).toBundle());
    }

    @Override
    public void onServerError(@NonNull AuthErrorException.MailSendErrorDetails mailSendErrorDetails) {
        // Only stored, with nothing posted. Steps read it through getServerHint.
        serverHint = mailSendErrorDetails;
    }

    @Override
    public void onErrorCode(@NonNull GimapError errorCode) {
        // Only reported.
        eventReporter.reportEvent(GimapEvent.gimapError, Collections.singletonMap("error", errorCode.errorMessage));
    }

    /** The address belongs to a provider with its own sign-in: the router signs in with that one. */
    @Override
    public void onSuccessWithType(@NonNull String login, @NonNull AuthErrorReason type) {
        eventReporter.reportEvent(GimapEvent.cancelToAnotherProvider, Collections.singletonMap("provider", type.code));
        Bundle bundle = new Bundle();
        bundle.putString("authAccount", login);
        // The enum constant itself is stored, since every Java enum is Serializable. It is not its
        // PassportSocialConfiguration.
        bundle.putSerializable("configuration_to_relogin_with", type);
        resultEvent.postValue(bundle);
    }

    @Override
    public void onError(@NonNull Throwable t) {
        // String.valueOf gives the throwable's class and message, or "null".
        eventReporter.reportEvent(GimapEvent.failed, Collections.singletonMap("error", String.valueOf(t)));
    }
}
