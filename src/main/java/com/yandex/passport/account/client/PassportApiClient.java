/*
 * Gives host processes access to accounts by forwarding each call through one ProviderCall, which
 * the constructor binds to the InternalProvider URI. Each account method packs its arguments into
 * a Bundle and sends it through the private call() helper. That helper turns a thrown transport
 * failure or a null answer into PassportRuntimeUnknownException. The answer is then checked with
 * ProviderResult before the result is read out of the same bundle. createLoginIntent is the one
 * API method that never reaches the provider. The reporter is used only to report provider calls
 * that threw.
 */
package com.yandex.passport.account.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.metrica.IReporterInternal;
import com.yandex.metrica.YandexMetricaInternal;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.TokenResult;
import com.yandex.passport.account.Uid;
import com.yandex.passport.accounts.ProviderCall;
import com.yandex.passport.accounts.ProviderMethod;
import com.yandex.passport.accounts.ProviderResult;
import com.yandex.passport.api.PassportAccount;
import com.yandex.passport.api.PassportLoginProperties;
import com.yandex.passport.api.PassportToken;
import com.yandex.passport.api.PassportUid;
import com.yandex.passport.api.exception.PassportAccountNotAuthorizedException;
import com.yandex.passport.api.exception.PassportAccountNotFoundException;
import com.yandex.passport.api.exception.PassportCredentialsNotFoundException;
import com.yandex.passport.api.exception.PassportIOException;
import com.yandex.passport.api.exception.PassportPaymentAuthRequiredException;
import com.yandex.passport.api.exception.PassportRuntimeUnknownException;
import com.yandex.passport.api.internal.PassportInternalApi;
import com.yandex.passport.internal.account.AccountState;
import com.yandex.passport.internal.provider.InternalProvider;
import com.yandex.passport.support.misc.ClassLoaderHolder;

/**
 * The public API in the host's processes: every account call goes to the library's provider
 * (which runs in the library's process) and its answer, or its exception, comes back in a bundle.
 */
public class PassportApiClient implements PassportInternalApi {

    /**
     * The key of the library's own analytics reporter.
     */
    public static final String REPORTER_API_KEY = "passport";

    /**
     * The activity that routes a sign-in; its screens come with the sign-in UI.
     */
    public static final String ROUTER_ACTIVITY = "com.yandex.passport.internal.ui.router2.RouterActivity";

    @NonNull
    private final Context context;
    /**
     * Gets an error report for each provider call that throws; a call that merely returns null is
     * thrown but not reported.
     */
    @NonNull
    private final IReporterInternal reporter;
    /**
     * Created once in the constructor and reused for every request; every provider method goes
     * through call() and then this object.
     */
    @NonNull
    private final ProviderCall providerCall;

    public PassportApiClient(@NonNull Context context, @NonNull IReporterInternal reporter) {
        this.context = context;
        this.reporter = reporter;
        // The target URI comes from InternalProvider for the given context, so each request from
        // this client goes to that one provider.
        this.providerCall = ProviderCall.Companion.FACTORY.create(context.getContentResolver(),
                InternalProvider.getProviderUri(context));
    }

    /**
     * Passes the application context instead of the given one, together with REPORTER_API_KEY, to
     * get the reporter a client is usually constructed with.
     */
    @NonNull
    public static IReporterInternal createReporter(@NonNull Context context) {
        return YandexMetricaInternal.getReporter(context.getApplicationContext(), REPORTER_API_KEY);
    }

    /**
     * The router activity, given the properties in its extras.
     */
    @NonNull
    @Override
    public Intent createLoginIntent(@NonNull Context ctx, @NonNull PassportLoginProperties loginProperties) {
        // Properties already of type LoginProperties are used unchanged. Any other
        // PassportLoginProperties is rebuilt with only its filter, theme, visual properties and
        // selected uid copied; every other setting takes whatever the builder gives by default.
        LoginProperties properties = loginProperties instanceof LoginProperties
                ? (LoginProperties) loginProperties
                : new LoginProperties.Builder().setFilter(loginProperties.getFilter())
                        .setTheme(loginProperties.getTheme())
                        .setVisualProperties(loginProperties.getVisualProperties())
                        .selectAccount(loginProperties.getSelectedUid())
                        .build();
        Intent intent = new Intent();
        // The component uses the package of ctx, so the router activity must be part of the
        // calling app's own package. No action or flags are set on the intent.
        intent.setComponent(new ComponentName(ctx.getPackageName(), ROUTER_ACTIVITY));
        // All login settings travel only as these extras, in the form LoginProperties.toBundle
        // writes them.
        intent.putExtras(properties.toBundle());
        return intent;
    }

    /**
     * Calls the provider; a missing answer or a failed call is an unknown error, and is reported.
     */
    @NonNull
    private Bundle call(@NonNull ProviderMethod method, @NonNull Bundle extras) throws PassportRuntimeUnknownException {
        Bundle answer;
        try {
            // The enum constant's name is sent as the method string, the arg is always null, and
            // every input travels in extras.
            answer = providerCall.call(method.name(), null, extras);
        } catch (RemoteException | RuntimeException e) {
            // Remote and runtime failures are both reported with the method name before being
            // wrapped, so callers see one exception type for any failed transport.
            reporter.reportError("provider call " + method + " failed", e);
            throw new PassportRuntimeUnknownException(e);
        }
        // A null answer is thrown without being reported, unlike the failures caught above.
        if (answer == null) {
            throw new PassportRuntimeUnknownException("No answer from the provider for " + method);
        }
        return answer;
    }

    @NonNull
    private static Bundle uidBundle(@NonNull PassportUid uid) {
        // Converts any PassportUid into the library's Uid and serializes it; this bundle is the
        // only input to each uid-keyed provider method here.
        return Uid.factory.fromPassportUid(uid).toBundle();
    }

    @Nullable
    @Override
    public PassportAccount getCurrentAccount() throws PassportRuntimeUnknownException {
        Bundle answer = call(ProviderMethod.GetCurrentAccount, new Bundle());
        // No specific Passport exception is rethrown here; the method declares only
        // PassportRuntimeUnknownException.
        ProviderResult.fromBundle(answer).throwUnknownException();
        // The lack of a current account shows up as a missing AccountState.KEY, which yields null
        // rather than an exception.
        return answer.containsKey(AccountState.KEY) ? AccountState.fromBundle(answer) : null;
    }

    @NonNull
    @Override
    public PassportAccount getAccount(@NonNull PassportUid uid) throws PassportAccountNotFoundException, PassportRuntimeUnknownException {
        Bundle answer = call(ProviderMethod.GetAccountByUid, uidBundle(uid));
        // Account-not-found is rethrown as its own type before the unknown-error step, so callers
        // can tell a missing uid apart from other failures.
        ProviderResult.fromBundle(answer)
                .rethrowPassportException(PassportAccountNotFoundException.class)
                .throwUnknownException();
        return AccountState.fromBundle(answer);
    }

    @NonNull
    @Override
    public PassportAccount getAccount(@NonNull String accountName) throws PassportAccountNotFoundException, PassportRuntimeUnknownException {
        Bundle extras = new Bundle();
        // The name is sent exactly as passed, without the trimming or lower-casing that
        // AccountManagerHelper.normalize applies.
        extras.putString(AccountState.KEY_ACCOUNT_NAME, accountName);
        Bundle answer = call(ProviderMethod.GetAccountByName, extras);
        ProviderResult.fromBundle(answer)
                .rethrowPassportException(PassportAccountNotFoundException.class)
                .throwUnknownException();
        return AccountState.fromBundle(answer);
    }

    @NonNull
    @Override
    public PassportToken getToken(@NonNull PassportUid uid) throws PassportAccountNotFoundException,
            PassportAccountNotAuthorizedException, PassportCredentialsNotFoundException, PassportIOException,
            PassportPaymentAuthRequiredException, PassportRuntimeUnknownException {
        Bundle answer = call(ProviderMethod.GetToken, uidBundle(uid));
        // Four Passport exception types are rethrown as themselves, then an I/O failure as
        // PassportIOException, before the unknown-error step runs last.
        ProviderResult.fromBundle(answer)
                .rethrowPassportException(PassportAccountNotFoundException.class)
                .rethrowPassportException(PassportAccountNotAuthorizedException.class)
                .rethrowPassportException(PassportCredentialsNotFoundException.class)
                .rethrowPassportException(PassportPaymentAuthRequiredException.class)
                .rethrowIOException(PassportIOException.class)
                .throwUnknownException();
        // The class loader must be set before getParcelable; without it, unmarshalling a
        // TokenResult written in another process can fail to find the class.
        answer.setClassLoader(ClassLoaderHolder.getClassLoader());
        TokenResult token = answer.getParcelable(InternalProvider.KEY_TOKEN);
        // A result that passed every check but holds no token still becomes an unknown error, so
        // getToken never returns null.
        if (token == null) {
            throw new PassportRuntimeUnknownException("No token in the answer");
        }
        return token;
    }

    @Override
    public void dropToken(@NonNull String token) throws PassportRuntimeUnknownException {
        Bundle extras = new Bundle();
        extras.putString(InternalProvider.KEY_TOKEN_VALUE, token);
        // The raw token string is the only input, and the answer is only checked, never read for
        // data.
        ProviderResult.fromBundle(call(ProviderMethod.DropToken, extras)).throwUnknownException();
    }

    @Override
    public void logout(@NonNull PassportUid uid) throws PassportRuntimeUnknownException {
        // Sends the same uid bundle as getToken, but only the unknown-error step runs, so logout
        // has no account-not-found case of its own.
        ProviderResult.fromBundle(call(ProviderMethod.Logout, uidBundle(uid))).throwUnknownException();
    }
}
