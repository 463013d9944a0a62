/*
 * Background body of AuthorizeAction.authorize: it logs in with the track's environment, track id
 * and names plus the selected uid, then routes the outcome to a callback or to the error LiveData.
 * Exactly one of these three routes runs per call, and isLoading is reset to false in finally
 * however the call ends.
 */
package com.yandex.passport.a.validation;

import com.yandex.passport.analytics.ErrorCode;
import com.yandex.passport.internal.network.exceptions.MessageException;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.flow.RegTrack;

import kotlin.jvm.internal.Intrinsics;

public final class AuthorizeRunnable implements Runnable {
    public final AuthorizeAction action;
    public final RegTrack regTrack;
    public final String selectedUid;

    public AuthorizeRunnable(AuthorizeAction action, RegTrack regTrack, String selectedUid) {
        this.action = action;
        this.regTrack = regTrack;
        this.selectedUid = selectedUid;
    }

    @Override
    public final void run() {
        try {
            final DomikResult domikResult = this.action.loginHelper.loginWithOtp(this.regTrack.getEnvironment(),
                    this.regTrack.getTrackId(), this.regTrack.requireFirstName(),
                    this.regTrack.requireLastName(), this.selectedUid, ErrorCode.RESTORE);
            Intrinsics.checkNotNullExpressionValue(domikResult, "loginHelper.authorizeNeo…RESTORE\n                )");
            this.action.onSuccessAuth.invoke(this.regTrack, domikResult);
        } catch (MessageException e) {
            // A MessageException whose message equals "phone.not_confirmed" is not posted as an
            // error. Instead the track, with the selected uid recorded on it, goes to
            // onPhoneConfirmationRequired.
            if (Intrinsics.areEqual("phone.not_confirmed", e.getMessage())) {
                this.action.onPhoneConfirmationRequired.invoke(this.regTrack.withSelectedUid(this.selectedUid));
            } else {
                this.action.errorLiveData.postValue(this.action.errors.exceptionToErrorCode(e));
            }
        } catch (Exception e) {
            // Any other failure, including one thrown by the name getters or by the success
            // callback itself, is mapped by the action's BaseErrorMap and posted.
            this.action.errorLiveData.postValue(this.action.errors.exceptionToErrorCode(e));
        } finally {
            this.action.isLoading.postValue(false);
        }
    }
}
