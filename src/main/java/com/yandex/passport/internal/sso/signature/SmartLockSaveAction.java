/*
 * Handles the SaveLoginCredentials web-bridge request. It checks that login and password are
 * present and non-empty, then asks the SmartLockSaver to store them with an optional avatar URL,
 * and the reply is sent later through SmartLockResultCallback. Otherwise InvalidArguments is
 * reported at once.
 */
package com.yandex.passport.internal.sso.signature;

import androidx.annotation.UiThread;

import com.yandex.passport.network.JsonKt;
import com.yandex.passport.ui.webbridge.base.BaseJsMethod;

import org.json.JSONObject;

public final class SmartLockSaveAction extends BaseJsMethod {

    public final SmartLockSaver smartLockSaver;
    public final BaseJsMethod.Type actionType;

    public SmartLockSaveAction(JSONObject args, BaseJsMethod.ResultHandler resultHandler, SmartLockSaver smartLockSaver) {
        super(args, resultHandler);
        this.smartLockSaver = smartLockSaver;
        this.actionType = BaseJsMethod.Type.SaveLoginCredentials.INSTANCE;
    }

    @Override
    public BaseJsMethod.Type getType() {
        return this.actionType;
    }

    @Override
    @UiThread
    public void run() {
        String login = JsonKt.getStringOrNull(this.getArgs(), "login");
        String password = JsonKt.getStringOrNull(this.getArgs(), "password");
        // avatarUrl is not validated and may be passed on as null.
        String avatar = JsonKt.getStringOrNull(this.getArgs(), "avatarUrl");
        boolean isEmpty;
        if (login != null && login.length() != 0) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }

        if (!isEmpty) {
            if (password != null && password.length() != 0) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }

            if (!isEmpty) {
                // The action itself is passed as the LifecycleOwner, and the return skips the
                // error reply so the handler answers only once.
                this.smartLockSaver.save(login, password, avatar, this, new SmartLockResultCallback(this));
                return;
            }
        }

        this.getResultHandler().onError(BaseJsMethod.ErrorCode.InvalidArguments.INSTANCE);
    }
}
