/*
 * Serves the RequestLoginCredentials bridge call through the shared view model's saved-credentials
 * flow. run subscribes a CredentialsObserver to the view model's smartLockResult event, using this
 * action as the lifecycle owner, and then posts a request flag that asks for credentials. When a
 * result arrives, the observer routes it through the static onCredentials method into
 * handleCredentials. That method replies either with an empty object or with the four login
 * fields.
 */
package com.yandex.passport.internal.sso.signature;

import com.yandex.passport.flow.CommonViewModel;
import com.yandex.passport.a.u.i.smartlock.SmartLockResult;
import com.yandex.passport.ui.webbridge.base.BaseJsMethod;
import com.yandex.passport.authbytrack.observe.EventObserver;

import kotlin.TuplesKt;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class CredentialsAction extends BaseJsMethod {
    public final CommonViewModel commonViewModel;
    public final Type type;
    public final EventObserver<SmartLockResult> credentialsObserver;

    public CredentialsAction(JSONObject args,
                             ResultHandler resultHandler,
                             CommonViewModel commonViewModel) {
        super(args, resultHandler);
        this.commonViewModel = commonViewModel;
        this.type = Type.RequestLoginCredentials.INSTANCE;
        this.credentialsObserver = new CredentialsObserver<>(this);
    }

    // Lets CredentialsObserver reach the private handler.
    public static final void onCredentials(CredentialsAction action, SmartLockResult credentials) {
        action.handleCredentials(credentials);
    }

    @Override
    public Type getType() {
        return this.type;
    }

    @Override
    public void run() {
        // The observer is attached before the request is posted, so the result produced for that
        // request is delivered to this action.
        this.commonViewModel.smartLockResult.observe(this, this.credentialsObserver);
        this.commonViewModel.smartLockRequest.postValue(true);
    }

    // Without a login the result is an empty object.
    private final void handleCredentials(SmartLockResult credentials) {
        String login = credentials.getLogin();
        boolean blank;
        if (login != null) {
            blank = StringsKt.isBlank(login);
        } else {
            blank = true;
        }

        // A login that is null or made only of spaces yields the empty object. Any login with a
        // visible character yields the four-field status.
        if (blank) {
            this.getResultHandler().onResult(new JSONObject());
        } else {
            this.getResultHandler().sendStatus(
                    TuplesKt.to("login", credentials.getLogin()),
                    TuplesKt.to("password", credentials.getUid()),
                    TuplesKt.to("isFromDialog", credentials.isAutoLogin()),
                    TuplesKt.to("avatarUrl", credentials.getAvatarUrl())
            );
        }
    }
}
