/*
 * Builds the command object for each JavaScript bridge method the web page calls. createCommand
 * tests the requested method type against a fixed chain of singleton types and constructs the
 * matching action from the call's JSON args, its result handler and the dependencies that action
 * needs. All dependencies arrive through the constructor and are kept for the handler's lifetime;
 * only the LocalBroadcastManager is fetched here, from the activity. The Ready and GetSms actions
 * reach the EventReporter through small function adapters rather than the interface itself. Any
 * type without a branch falls back to a command that does nothing.
 */
package com.yandex.passport.internal.ui.domik.webam;

import android.app.Activity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.analytics.AnalyticsTrackerWrapper;
import com.yandex.passport.analytics.ClientStorage;
import com.yandex.passport.internal.sms.DeviceInfo;
import com.yandex.passport.flow.BaseAuthTrack;
import com.yandex.passport.flow.CommonViewModel;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.internal.sso.signature.AppAnalyticsAction;
import com.yandex.passport.internal.sso.signature.ClientCredentialsAction;
import com.yandex.passport.internal.sso.signature.CloseAction;
import com.yandex.passport.internal.sso.signature.CredentialsAction;
import com.yandex.passport.internal.sso.signature.EulaAction;
import com.yandex.passport.internal.sso.signature.ExperimentsAction;
import com.yandex.passport.internal.sso.signature.NoOpAction;
import com.yandex.passport.internal.sso.signature.PhoneNumberAction;
import com.yandex.passport.internal.sso.signature.PhoneNumberHintAction;
import com.yandex.passport.internal.sso.signature.PhoneRegionAction;
import com.yandex.passport.internal.sso.signature.ReadyAction;
import com.yandex.passport.internal.sso.signature.SignalAction;
import com.yandex.passport.internal.sso.signature.SignatureHashMethod;
import com.yandex.passport.internal.sso.signature.SmartLockSaveAction;
import com.yandex.passport.internal.sso.signature.SmartLockSaver;
import com.yandex.passport.internal.sso.signature.SmsRetrieverAction;
import com.yandex.passport.internal.sso.signature.SocialLoginAction;
import com.yandex.passport.internal.sso.signature.XTokenAction;
import com.yandex.passport.ui.webbridge.base.BaseJsMethod;
import com.yandex.passport.internal.ui.domik.webam.webview.WebAmJsApi;
import com.yandex.passport.authbytrack.observe.EventLiveData;

import org.json.JSONObject;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import dagger.Lazy;

public final class WebAmJsApiHandler implements WebAmJsApi.CommandFactory {
    public final Activity activity;
    /**
     * Resolved only when a GetSms command is built; Dagger's Lazy creates the DeviceInfo on the
     * first get() and returns that same instance afterwards.
     */
    public final Lazy<DeviceInfo> smsReceiver;
    public final DomikStatefulReporter statefulReporter;
    public final CommonViewModel commonViewModel;
    public final SmartLockSaver smartLockSaver;
    public final AccountsProperties properties;
    public final ClientStorage analyticsHelper;
    public final BaseAuthTrack currentTrack;
    public final AnalyticsTrackerWrapper appAnalyticsTracker;
    public final DomikRouter domikRouter;
    public final EventLiveData<Unit> showDebugUiEvent;
    public final ExperimentsSchema experimentsSchema;
    public final EventReporter eventReporter;
    /**
     * The first element is a no-argument function and the second a string event stream;
     * createCommand passes them to PhoneNumberHintAction as two separate arguments.
     */
    public final Pair<Function0<Unit>, EventLiveData<String>> phoneNumberHint;
    public final EventLiveData<String> storePhoneNumberEvent;
    public final EulaTextProvider webAmEulaSupport;
    public final Function0<Unit> closeOperation;
    /**
     * Fetched once in the constructor and shared by every SmsRetrieverAction this handler creates.
     */
    public final LocalBroadcastManager localBroadcastManager;

    /**
     * Neither method is called directly here: onGetSmsEvent is reached through GetSmsEventAdapter
     * and onReadyEvent through ReadyEventAdapter.
     */
    public interface EventReporter {
        void onGetSmsEvent();

        void onReadyEvent(boolean ready);
    }

    public WebAmJsApiHandler(Activity activity, Lazy<DeviceInfo> smsReceiver, DomikStatefulReporter statefulReporter, CommonViewModel commonViewModel, SmartLockSaver smartLockSaver, AccountsProperties properties, ClientStorage analyticsHelper, BaseAuthTrack currentTrack, AnalyticsTrackerWrapper appAnalyticsTracker, DomikRouter domikRouter, EventLiveData<Unit> showDebugUiEvent, ExperimentsSchema experimentsSchema, EventReporter eventReporter, Pair<? extends Function0<Unit>, ? extends EventLiveData<String>> phoneNumberHint, EventLiveData<String> storePhoneNumberEvent, EulaTextProvider webAmEulaSupport, Function0<Unit> closeOperation) {
        // All seventeen parameters are checked in order, so a null argument throws before any
        // field is assigned.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(smsReceiver, "smsReceiver");
        Intrinsics.checkNotNullParameter(statefulReporter, "statefulReporter");
        Intrinsics.checkNotNullParameter(commonViewModel, "commonViewModel");
        Intrinsics.checkNotNullParameter(smartLockSaver, "smartLockSaver");
        Intrinsics.checkNotNullParameter(properties, "properties");
        Intrinsics.checkNotNullParameter(analyticsHelper, "analyticsHelper");
        Intrinsics.checkNotNullParameter(currentTrack, "currentTrack");
        Intrinsics.checkNotNullParameter(appAnalyticsTracker, "appAnalyticsTracker");
        Intrinsics.checkNotNullParameter(domikRouter, "domikRouter");
        Intrinsics.checkNotNullParameter(showDebugUiEvent, "showDebugUiEvent");
        Intrinsics.checkNotNullParameter(experimentsSchema, "experimentsSchema");
        Intrinsics.checkNotNullParameter(eventReporter, "eventReporter");
        Intrinsics.checkNotNullParameter(phoneNumberHint, "phoneNumberHint");
        Intrinsics.checkNotNullParameter(storePhoneNumberEvent, "storePhoneNumberEvent");
        Intrinsics.checkNotNullParameter(webAmEulaSupport, "webAmEulaSupport");
        Intrinsics.checkNotNullParameter(closeOperation, "closeOperation");
        this.activity = activity;
        this.smsReceiver = smsReceiver;
        this.statefulReporter = statefulReporter;
        this.commonViewModel = commonViewModel;
        this.smartLockSaver = smartLockSaver;
        this.properties = properties;
        this.analyticsHelper = analyticsHelper;
        this.currentTrack = currentTrack;
        this.appAnalyticsTracker = appAnalyticsTracker;
        this.domikRouter = domikRouter;
        this.showDebugUiEvent = showDebugUiEvent;
        this.experimentsSchema = experimentsSchema;
        this.eventReporter = eventReporter;
        // The declared parameter uses wildcard bounds; the double cast narrows it to the field's
        // exact type and, because of generic erasure, performs no runtime check.
        this.phoneNumberHint = (Pair<Function0<Unit>, EventLiveData<String>>) (Pair) phoneNumberHint;
        this.storePhoneNumberEvent = storePhoneNumberEvent;
        this.webAmEulaSupport = webAmEulaSupport;
        this.closeOperation = closeOperation;
        // Requires the activity field to be assigned already; the library hands back its single
        // process-wide instance, built around the application context.
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(this.activity);
        Intrinsics.checkNotNullExpressionValue(instance, "LocalBroadcastManager.getInstance(activity)");
        this.localBroadcastManager = instance;
    }

    @Override
    public BaseJsMethod createCommand(BaseJsMethod.Type method, JSONObject args, BaseJsMethod.ResultHandler resultHandler) {
        BaseJsMethod baseJsMethod;
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(args, "args");
        // The message names the parameter "handler", so a null result handler is reported under
        // that name.
        Intrinsics.checkNotNullParameter(resultHandler, "handler");
        if (Intrinsics.areEqual((Object) method, (Object) BaseJsMethod.Type.Ready.INSTANCE)) {
            // A fresh adapter is created per command, but every adapter forwards to the same
            // eventReporter.
            baseJsMethod = new ReadyAction(args, resultHandler, new ReadyEventAdapter(this.eventReporter));
        } else if (Intrinsics.areEqual((Object) method, (Object) BaseJsMethod.Type.GetSms.INSTANCE)) {
            LocalBroadcastManager broadcastManager = this.localBroadcastManager;
            // The first GetSms call triggers creation of the DeviceInfo; if the Lazy yields null,
            // the next check throws instead of passing null into the action.
            Object receiver = this.smsReceiver.get();
            Intrinsics.checkNotNullExpressionValue(receiver, "smsReceiver.get()");
            // Besides the shared broadcast manager and device info, the action gets the stateful
            // reporter and an adapter that forwards to onGetSmsEvent.
            baseJsMethod = new SmsRetrieverAction(args, resultHandler, broadcastManager, (DeviceInfo) receiver, this.statefulReporter, new GetSmsEventAdapter(this.eventReporter));
        } else if (Intrinsics.areEqual((Object) method, (Object) BaseJsMethod.Type.RequestLoginCredentials.INSTANCE)) {
            baseJsMethod = new CredentialsAction(args, resultHandler, this.commonViewModel);
        } else if (Intrinsics.areEqual((Object) method, (Object) BaseJsMethod.Type.SaveLoginCredentials.INSTANCE)) {
            // Saving credentials goes through the injected SmartLockSaver; reading them instead
            // goes through the common view model in the branch above.
            baseJsMethod = new SmartLockSaveAction(args, resultHandler, this.smartLockSaver);
        } else if (Intrinsics.areEqual((Object) method, (Object) BaseJsMethod.Type.SocialAuth.INSTANCE)) {
            // Social login gets both the stateful reporter and the router.
            baseJsMethod = new SocialLoginAction(args, resultHandler, this.statefulReporter, this.domikRouter);
        } else if (Intrinsics.areEqual((Object) method, (Object) BaseJsMethod.Type.DebugOnlyGetAppVerificationHashForSms.INSTANCE)) {
            baseJsMethod = new SignatureHashMethod(args, resultHandler, this.activity);
        } else if (Intrinsics.areEqual((Object) method, (Object) BaseJsMethod.Type.RequestMagicLinkParams.INSTANCE)) {
            // Magic link parameters are built from the accounts properties, the current auth track
            // and the client storage.
            baseJsMethod = new ClientCredentialsAction(args, resultHandler, this.properties, this.currentTrack, this.analyticsHelper);
        } else if (Intrinsics.areEqual((Object) method, (Object) BaseJsMethod.Type.GetPhoneRegionCode.INSTANCE)) {
            // Like the signature hash branch, this action receives only the activity as its
            // dependency.
            baseJsMethod = new PhoneRegionAction(args, resultHandler, this.activity);
        } else if (Intrinsics.areEqual((Object) method, (Object) BaseJsMethod.Type.SendMetrics.INSTANCE)) {
            baseJsMethod = new AppAnalyticsAction(args, resultHandler, this.appAnalyticsTracker);
        } else if (Intrinsics.areEqual((Object) method, (Object) BaseJsMethod.Type.ShowDebugInfo.INSTANCE)) {
            // The debug-info request only emits on showDebugUiEvent; whatever observes that event
            // decides what is shown.
            baseJsMethod = new SignalAction(args, resultHandler, this.showDebugUiEvent);
        } else if (Intrinsics.areEqual((Object) method, (Object) BaseJsMethod.Type.RequestSavedExperiments.INSTANCE)) {
            baseJsMethod = new ExperimentsAction(args, resultHandler, this.experimentsSchema);
        } else if (Intrinsics.areEqual((Object) method, (Object) BaseJsMethod.Type.RequestPhoneNumberHint.INSTANCE)) {
            // The pair is unpacked here, its function first and its event stream second, matching
            // the action's parameter order.
            baseJsMethod = new PhoneNumberHintAction(args, resultHandler, this.activity, this.phoneNumberHint.getFirst(), this.phoneNumberHint.getSecond());
        } else if (Intrinsics.areEqual((Object) method, (Object) BaseJsMethod.Type.StorePhoneNumber.INSTANCE)) {
            // The phone number store request is handed the storePhoneNumberEvent stream and
            // nothing else.
            baseJsMethod = new PhoneNumberAction(args, resultHandler, this.storePhoneNumberEvent);
        } else if (Intrinsics.areEqual((Object) method, (Object) BaseJsMethod.Type.GetCustomEulaStrings.INSTANCE)) {
            EulaTextProvider eulaTextProvider = this.webAmEulaSupport;
            // EULA strings come from the injected EulaTextProvider.
            baseJsMethod = new EulaAction(args, resultHandler, eulaTextProvider);
        } else if (Intrinsics.areEqual((Object) method, (Object) BaseJsMethod.Type.Close.INSTANCE)) {
            // The close operation supplied to the constructor is passed through unchanged, so
            // closing behaviour is decided by whoever built this handler.
            baseJsMethod = new CloseAction(args, resultHandler, this.closeOperation);
        } else if (Intrinsics.areEqual((Object) method, (Object) BaseJsMethod.Type.GetXTokenClientId.INSTANCE)) {
            // The same accounts properties also feed ClientCredentialsAction, so both commands
            // read one configuration.
            baseJsMethod = new XTokenAction(args, resultHandler, this.properties);
        } else {
            // Methods without a handler get a command that does nothing
            baseJsMethod = new NoOpAction(args, resultHandler);
        }
        // Every branch assigns baseJsMethod, so the result is never null, and unknown types yield
        // the no-op command.
        return baseJsMethod;
    }
}
