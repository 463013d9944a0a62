/*
 * Implements WebAmJsApi.CommandFactory by turning each JavaScript bridge method type into an
 * action object. The activity, experiments, accounts provider, view controller, launcher and
 * callbacks are fixed at construction and handed to whichever action needs them. createCommand
 * checks the method against the known singleton Type instances in order, and the first match
 * decides the action. A type that matches none of them gets a NoOpAction, so every call returns a
 * command rather than failing on an unknown method.
 */
package com.yandex.passport.internal.ui.webview;

import android.app.Activity;

import androidx.activity.result.ActivityResultLauncher;

import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.experiments.FrozenExperiments;
import com.yandex.passport.ui.webbridge.base.BaseJsMethod;
import com.yandex.passport.internal.sso.signature.AccountSelectorAction;
import com.yandex.passport.internal.sso.signature.CloseAction;
import com.yandex.passport.internal.sso.signature.ExperimentsAction;
import com.yandex.passport.internal.sso.signature.NoOpAction;
import com.yandex.passport.internal.sso.signature.PasswordChangeAction;
import com.yandex.passport.internal.sso.signature.PhoneRegionAction;
import com.yandex.passport.internal.sso.signature.ReadyAction;
import com.yandex.passport.internal.sso.signature.StubAction;
import com.yandex.passport.internal.sso.signature.ViewLayoutAction;
import com.yandex.passport.internal.ui.domik.selector.AccountSelectorActivity;
import com.yandex.passport.internal.ui.domik.webam.webview.WebAmJsApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebAmJsApiDispatcher implements WebAmJsApi.CommandFactory {

    public final Activity activity;

    public final AccountsProvider accountsRetriever;

    public final ExperimentsSchema experimentsSchema;

    public final FrozenExperiments frozenExperiments;

    /**
     * Passed to each ReadyAction, which receives a Boolean.
     */
    public final Function1<Boolean, Unit> onReadyEventCallback;

    /**
     * Passed to CloseAction for the Close method.
     */
    public final Function0<Unit> closeOperation;

    /**
     * Passed to PasswordChangeAction for the BeginChangePasswordFlow method.
     */
    public final Function0<Unit> passwordChangeOperation;

    /**
     * Used by AccountSelectorAction, together with the login properties, frozen experiments and
     * accounts provider.
     */
    public final ActivityResultLauncher<AccountSelectorActivity.SelectorParams> selectAccountLauncher;

    /**
     * Receives popup size changes through ViewLayoutAction.
     */
    public final WebContentScreen viewController;

    public final LoginProperties loginProperties;

    public WebAmJsApiDispatcher(Activity activity, ExperimentsSchema experimentsSchema,
                                AccountsProvider accountsRetriever, WebContentScreen viewController,
                                Function1<? super Boolean, Unit> onReadyEventCallback,
                                LoginProperties loginProperties,
                                FrozenExperiments frozenExperiments,
                                ActivityResultLauncher<AccountSelectorActivity.SelectorParams> selectAccountLauncher,
                                Function0<Unit> passwordChangeOperation, Function0<Unit> closeOperation) {
        this.activity = activity;
        this.experimentsSchema = experimentsSchema;
        this.accountsRetriever = accountsRetriever;
        this.viewController = viewController;
        // The cast only narrows the wildcard: a function that accepts any supertype of Boolean
        // also accepts Boolean.
        this.onReadyEventCallback = (Function1<Boolean, Unit>) onReadyEventCallback;
        this.loginProperties = loginProperties;
        this.frozenExperiments = frozenExperiments;
        this.selectAccountLauncher = selectAccountLauncher;
        this.passwordChangeOperation = passwordChangeOperation;
        this.closeOperation = closeOperation;
    }

    @Override
    public BaseJsMethod createCommand(BaseJsMethod.Type method, JSONObject args, BaseJsMethod.ResultHandler handler) throws JSONException {
        // areEqual is a null-safe equals, so a null method matches no branch and falls through to
        // NoOpAction.
        if (Intrinsics.areEqual(method, BaseJsMethod.Type.Ready.INSTANCE)) {
            return new ReadyAction(args, handler, onReadyEventCallback);
        } else if (Intrinsics.areEqual(method, BaseJsMethod.Type.GetPhoneRegionCode.INSTANCE)) {
            // The activity is passed so PhoneRegionAction can work out the region code.
            return new PhoneRegionAction(args, handler, activity);
        } else if (Intrinsics.areEqual(method, BaseJsMethod.Type.RequestSavedExperiments.INSTANCE)) {
            return new ExperimentsAction(args, handler, experimentsSchema);
        } else if (Intrinsics.areEqual(method, BaseJsMethod.Type.SetPopupSize.INSTANCE)) {
            // SetPopupSize is the only method routed to the view controller.
            return new ViewLayoutAction(args, handler, viewController);
        } else if (Intrinsics.areEqual(method, BaseJsMethod.Type.Close.INSTANCE)) {
            return new CloseAction(args, handler, closeOperation);
        } else if (Intrinsics.areEqual(method, BaseJsMethod.Type.ChooseAccount.INSTANCE)) {
            return new AccountSelectorAction(
                loginProperties,
                frozenExperiments,
                accountsRetriever, selectAccountLauncher,
                args,
                handler
            );
        } else if (Intrinsics.areEqual(method, BaseJsMethod.Type.BeginChangePasswordFlow.INSTANCE)) {
            return new PasswordChangeAction(passwordChangeOperation, args, handler);
        } else if (Intrinsics.areEqual(method, BaseJsMethod.Type.PrimaryActionTriggered.INSTANCE)) {
            // PrimaryActionTriggered gets a StubAction built only from the arguments and handler,
            // with no dispatcher state.
            return new StubAction(args, handler);
        } else {
            // Any type not listed above ends here.
            return new NoOpAction(args, handler);
        }
    }
}
