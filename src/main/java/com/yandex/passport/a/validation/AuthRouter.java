/*
 * Starts a sign-in and decides which screen or callback comes next. authorizeWithTrackId raises
 * the loading flag, queues an AuthorizeTask through AsyncTaskFactory and registers it with
 * addCanceller. The task reports back through the static dispatchResult or dispatchError.
 * dispatchResult copies the server's track id, auth methods, account type and optional masked
 * login, magic-link email, masked phone and language onto the track. It then calls exactly one
 * callback: a registration callback if registration is allowed, onAuthError for the first server
 * error, or the callback that routeTrack picks from the available methods. Thrown failures are
 * mapped by the BaseErrorMap and passed to onAuthError.
 */
package com.yandex.passport.a.validation;

import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.asynctask.CancelableRequest;
import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.internal.parcelable.AccountType;
import com.yandex.passport.internal.parcelable.AuthMethod;
import com.yandex.passport.internal.parcelable.AuthorizationStartResult;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.internal.ui.BaseErrorMap;
import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.flow.AvailableAuthMethods;
import com.yandex.passport.flow.LiteTrack;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.support.misc.Preconditions;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

public final class AuthRouter extends BaseViewModel {

    /**
     * Not used inside this class; AuthorizeTask reads it to get the ApiBackend for the track's
     * environment.
     */
    public final EnvironmentUrlProviders clientChooser;
    /**
     * AuthorizeTask reads this to start the track on the server.
     */
    public final LoginController loginHelper;
    /**
     * Gates lite registration in dispatchResult and is passed to AvailableAuthMethods in
     * routeTrack.
     */
    public final ExperimentsSchema experimentsSchema;
    /**
     * Turns a thrown exception into an AuthError in dispatchError.
     */
    public final BaseErrorMap errors;
    /**
     * The callbacks from here on are navigation targets; each call of dispatchResult invokes
     * exactly one of them, with the enriched track.
     */
    public final Function1<LiteTrack, Unit> onCanAuthorizeByMagicLink;
    public final Function1<AuthTrack, Unit> onCanAuthorizeBySms;
    public final Function1<AuthTrack, Unit> onCanAuthorizeByPasswordInstant;
    public final Function1<AuthTrack, Unit> onCanAuthorizeShowPassword;
    public final Function1<RegTrack, Unit> onCanAuthorizeByLoginRestore;
    public final Function1<AuthTrack, Unit> onCanRegister;
    public final Function1<AuthTrack, Unit> onCanLiteRegister;
    public final Function1<AuthTrack, Unit> onSocialAuth;
    /**
     * Receives server error codes from showError, mapped exceptions from dispatchError and the
     * fallback error from routeTrack; only the showError path also posts to errorLiveData.
     */
    public final Function2<AuthTrack, AuthError, Unit> onAuthError;

    /**
     * A null track id is handed through AuthorizeTask as the last argument of startTrack.
     */
    public final void authorize(AuthTrack authTrack) {
        authorizeWithTrackId(authTrack, (String) null);
    }

    /** authorizeWithTrackId with the track id left out (bit 2 of the mask) as null. */
    public static void authorizeWithTrackId$default(AuthRouter router, AuthTrack authTrack, String trackId, int mask, Object marker) {
        router.authorizeWithTrackId(authTrack, (mask & 2) == 0 ? trackId : null);
    }

    /**
     * Loading is raised before the task is queued. AuthorizeTask clears it in its finally block,
     * so it ends after either a result or an error. The request is registered with addCanceller,
     * so the view model can cancel it.
     */
    public final void authorizeWithTrackId(AuthTrack authTrack, String trackId) {
        Intrinsics.checkNotNullParameter(authTrack, "authTrack");
        isLoading.postValue(true);
        AuthorizeTask authorizeTask = new AuthorizeTask(this, authTrack, trackId);
        CancelableRequest task = AsyncTaskFactory.fromRunnable(authorizeTask);
        Intrinsics.checkNotNullExpressionValue(task, "Task.executeAsync {\n    …)\n            }\n        }");
        addCanceller(task);
    }

    // Entry points for AuthorizeTask into the private handlers below
    public static final void dispatchResult(AuthRouter router, AuthTrack authTrack, AuthorizationStartResult authorizationStartResult) {
        router.dispatchResult(authTrack, authorizationStartResult);
    }

    public static final void dispatchError(AuthRouter router, AuthTrack authTrack, Throwable th) {
        router.dispatchError(authTrack, th);
    }

    /**
     * The checks run in a fixed order: registration, then server errors, then routing. For
     * example, a result with registration allowed and errors ["x"] goes to onCanRegister, and the
     * error is never shown.
     */
    private final void dispatchResult(AuthTrack authTrack, AuthorizationStartResult authorizationStartResult) {
        List<AuthMethod> authMethods = authorizationStartResult.getAuthMethods();
        // A null list becomes an empty one, so the track always carries a list and routeTrack sees
        // no methods.
        if (authMethods == null) {
            authMethods = CollectionsKt.emptyList();
        }
        String trackId = authorizationStartResult.getTrackId();
        // The server's track id is checked as non-null before the track is rebuilt around it.
        Preconditions.checkNotNull((Object) trackId);
        AuthTrack withAccountType = authTrack.withTrackId(trackId).withAuthMethods(authMethods).withAccountType(authorizationStartResult.getAccountType());

        // Each optional field is copied only when the server sent it, so an absent value leaves
        // the track's current one in place.
        if (authorizationStartResult.getMaskedLogin() != null) {
            String maskedLogin = authorizationStartResult.getMaskedLogin();
            Intrinsics.checkNotNull((Object) maskedLogin);
            Intrinsics.checkNotNullExpressionValue(maskedLogin, "result.maskedLogin!!");
            withAccountType = withAccountType.withMaskedLogin(maskedLogin);
        }

        if (authorizationStartResult.getMagicLinkEmail() != null) {
            String magicLinkEmail = authorizationStartResult.getMagicLinkEmail();
            Intrinsics.checkNotNull((Object) magicLinkEmail);
            Intrinsics.checkNotNullExpressionValue(magicLinkEmail, "result.magicLinkEmail!!");
            withAccountType = withAccountType.withMagicLinkEmail(magicLinkEmail);
        }

        if (authorizationStartResult.getMaskedPhoneNumber() != null) {
            String maskedPhoneNumber = authorizationStartResult.getMaskedPhoneNumber();
            Intrinsics.checkNotNull((Object) maskedPhoneNumber);
            Intrinsics.checkNotNullExpressionValue(maskedPhoneNumber, "result.maskedPhoneNumber!!");
            withAccountType = withAccountType.withMaskedPhone(maskedPhoneNumber);
        }

        // The suggested language is the one AuthorizeTask fetched and put on the track.
        if (withAccountType.getLanguage() != null) {
            String suggestLang = withAccountType.getLanguage();
            withAccountType = withAccountType.withSuggestedLanguage(suggestLang);
        }

        // Lite registration needs all three: a LITE account type, a filter that does not exclude
        // lite, and the superlite experiment on. If any one is missing, onCanRegister is used,
        // even for a LITE account.
        if (authorizationStartResult.isRegistrationAllowed()) {
            if (withAccountType.getAccountType() == AccountType.LITE && !withAccountType.getProperties().getFilter().getExcludeLite() && experimentsSchema.isTurnSuperliteRegOn()) {
                onCanLiteRegister.invoke(withAccountType);
                return;
            } else {
                onCanRegister.invoke(withAccountType);
                return;
            }
        }
        // Only the first error code is shown. A null or empty list falls through to routeTrack as
        // if there were no errors.
        if (authorizationStartResult.getErrors() != null) {
            Collection<String> errors = authorizationStartResult.getErrors();
            Intrinsics.checkNotNull(errors);
            Intrinsics.checkNotNullExpressionValue(errors, "result.errors!!");
            if (!errors.isEmpty()) {
                List<String> errors2 = authorizationStartResult.getErrors();
                Intrinsics.checkNotNull(errors2);
                Object obj = errors2.get(0);
                Intrinsics.checkNotNullExpressionValue(obj, "result.errors!![0]");
                showError(withAccountType, (String) obj);
                return;
            }
        }

        routeTrack(withAccountType);
    }

    /**
     * Unlike showError, this does not post to errorLiveData; only onAuthError sees the mapped
     * error.
     */
    private final void dispatchError(AuthTrack authTrack, Throwable th) {
        AuthError exception = errors.exceptionToErrorCode(th);
        Intrinsics.checkNotNullExpressionValue(exception, "errors.exceptionToErrorCode(th)");

        Function2<AuthTrack, AuthError, Unit> function2 = onAuthError;
        function2.invoke(authTrack, exception);
    }

    /**
     * The server's code is wrapped in a new AuthError. It is posted to errorLiveData for observers
     * and also passed with the track to onAuthError.
     */
    private final void showError(AuthTrack authTrack, String errorCode) {
        AuthError withExternalCode = new AuthError(errorCode, null, 2, null);

        errorLiveData.postValue(withExternalCode);
        onAuthError.invoke(authTrack, withExternalCode);
    }

    /**
     * The first matching rule wins. A track with a password and PASSWORD available authorizes
     * instantly. PASSWORD or OTP opens the password screen, and so do MAGIC_LINK and SMS_CODE
     * together. MAGIC_LINK alone goes to the magic link with a LiteTrack, and SMS_CODE alone goes
     * to SMS.
     */
    private final void routeTrack(AuthTrack authTrack) {
        AvailableAuthMethods availableAuthMethods = new AvailableAuthMethods(authTrack, experimentsSchema);
        if (authTrack.getPassword() != null && availableAuthMethods.contains(AuthMethod.PASSWORD)) {
            onCanAuthorizeByPasswordInstant.invoke(authTrack);
            return;
        }
        if (availableAuthMethods.contains(AuthMethod.PASSWORD) || availableAuthMethods.contains(AuthMethod.OTP)) {
            onCanAuthorizeShowPassword.invoke(authTrack);
            return;
        }
        if (availableAuthMethods.contains(AuthMethod.MAGIC_LINK) && availableAuthMethods.contains(AuthMethod.SMS_CODE)) {
            onCanAuthorizeShowPassword.invoke(authTrack);
            return;
        }
        // A LITE account with a known masked phone and no methods at all is sent to login restore
        // as a RegTrack with NEOPHONISH_RESTORE origin.
        if (authTrack.getMaskedPhone() != null && availableAuthMethods.isEmpty() && authTrack.getAccountType() == AccountType.LITE) {
            onCanAuthorizeByLoginRestore.invoke(RegTrack.Companion.from(authTrack, RegTrack.RegistrationOrigin.NEOPHONISH_RESTORE));
            return;
        }
        if (availableAuthMethods.contains(AuthMethod.MAGIC_LINK)) {
            onCanAuthorizeByMagicLink.invoke(LiteTrack.Companion.create(authTrack));
            return;
        }
        if (availableAuthMethods.contains(AuthMethod.SMS_CODE)) {
            onCanAuthorizeBySms.invoke(authTrack);
            return;
        }
        // Reached only when none of the methods above matched; a non-null findEnabled result
        // selects social sign-in.
        if (availableAuthMethods.findEnabled() != null) {
            onSocialAuth.invoke(authTrack);
            return;
        }
        // No methods at all produces a message that depends on the account type. If methods exist
        // but none matched, the code falls through to the "unknown error" below, which is not
        // posted to errorLiveData.
        if (availableAuthMethods.isEmpty()) {
            if (authTrack.getAccountType() == AccountType.LITE) {
                showError(authTrack, "lite overheat email");
                return;
            } else {
                showError(authTrack, "no auth methods");
                return;
            }
        }

        onAuthError.invoke(authTrack, new AuthError("unknown error", null, 2, null));
    }

    /**
     * Every argument is checked for null. The casts drop the "? super" wildcards so that the
     * fields have exact function types; callers may pass functions that accept broader types.
     */
    public AuthRouter(EnvironmentUrlProviders clientChooser, LoginController loginHelper, ExperimentsSchema experimentsSchema,
                      BaseErrorMap errors, Function1<? super LiteTrack, Unit> onCanAuthorizeByMagicLink,
                              Function1<? super AuthTrack, Unit> onCanAuthorizeBySms, Function1<? super AuthTrack, Unit> onCanAuthorizeByPasswordInstant, Function1<? super AuthTrack, Unit> onCanAuthorizeShowPassword, Function1<? super RegTrack, Unit> onCanAuthorizeByLoginRestore, Function1<? super AuthTrack, Unit> onCanRegister, Function1<? super AuthTrack, Unit> onCanLiteRegister, Function1<? super AuthTrack, Unit> onSocialAuth, Function2<? super AuthTrack, ? super AuthError, Unit> onError) {
        super();
        Intrinsics.checkNotNullParameter(clientChooser, "clientChooser");
        Intrinsics.checkNotNullParameter(loginHelper, "loginHelper");
        Intrinsics.checkNotNullParameter(experimentsSchema, "experimentsSchema");
        Intrinsics.checkNotNullParameter(errors, "errors");
        Intrinsics.checkNotNullParameter(onCanAuthorizeByMagicLink, "onCanAuthorizeByMagicLink");
        Intrinsics.checkNotNullParameter(onCanAuthorizeBySms, "onCanAuthorizeBySms");
        Intrinsics.checkNotNullParameter(onCanAuthorizeByPasswordInstant, "onCanAuthorizeByPasswordInstant");
        Intrinsics.checkNotNullParameter(onCanAuthorizeShowPassword, "onCanAuthorizeShowPassword");
        Intrinsics.checkNotNullParameter(onCanAuthorizeByLoginRestore, "onCanAuthorizeByLoginRestore");
        Intrinsics.checkNotNullParameter(onCanRegister, "onCanRegister");
        Intrinsics.checkNotNullParameter(onCanLiteRegister, "onCanLiteRegister");
        Intrinsics.checkNotNullParameter(onSocialAuth, "onSocialAuth");
        Intrinsics.checkNotNullParameter(onError, "onError");
        this.clientChooser = clientChooser;
        this.loginHelper = loginHelper;
        this.experimentsSchema = experimentsSchema;
        this.errors = errors;
        this.onCanAuthorizeByMagicLink = (Function1<LiteTrack, Unit>) onCanAuthorizeByMagicLink;
        this.onCanAuthorizeBySms = (Function1<AuthTrack, Unit>) onCanAuthorizeBySms;
        this.onCanAuthorizeByPasswordInstant = (Function1<AuthTrack, Unit>) onCanAuthorizeByPasswordInstant;
        this.onCanAuthorizeShowPassword = (Function1<AuthTrack, Unit>) onCanAuthorizeShowPassword;
        this.onCanAuthorizeByLoginRestore = (Function1<RegTrack, Unit>) onCanAuthorizeByLoginRestore;
        this.onCanRegister = (Function1<AuthTrack, Unit>) onCanRegister;
        this.onCanLiteRegister = (Function1<AuthTrack, Unit>) onCanLiteRegister;
        this.onSocialAuth = (Function1<AuthTrack, Unit>) onSocialAuth;
        this.onAuthError = (Function2<AuthTrack, AuthError, Unit>) onError;
    }
}
