/*
 * Tracks which passport account the user has selected and turns it into auth tokens for the rest
 * of the app. The selected uid lives in a field that storeUid mirrors to preferences. It is loaded
 * at construction, where a stored 0 means none, and setAccount and logout are the only public
 * writers. Token methods block and wrap passport failures in Error. The Rx methods move account
 * lookups onto the io scheduler, and the widget lookup picks an account from widget data, the
 * current selection or passport's current account.
 */
package ru.yandex.metrica.auth;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.yandex.passport.api.Passport;
import com.yandex.passport.api.PassportAccount;
import com.yandex.passport.api.PassportApi;
import com.yandex.passport.api.PassportLoginProperties;
import com.yandex.passport.api.PassportUid;
import com.yandex.passport.api.exception.PassportAccountNotAuthorizedException;
import com.yandex.passport.api.exception.PassportAccountNotFoundException;
import com.yandex.passport.api.exception.PassportCredentialsNotFoundException;
import com.yandex.passport.api.exception.PassportIOException;
import com.yandex.passport.api.exception.PassportRuntimeUnknownException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

import ru.yandex.metrica.model.LocalRepository;
import ru.yandex.metrica.model.error.Error;
import ru.yandex.metrica.model.widget.WidgetInfo;
import ru.yandex.metrica.tracking.PrefsStore;

public class AccountResolver implements AuthDependency {

    /**
     * Blocking passport client used for every token, account and logout call; the Rx methods only
     * wrap it with schedulers.
     */
    @NonNull
    private PassportApi passportApi;

    // This is cache of user account selected by user on our side (choosing from user available accounts)
    @Nullable
    private PassportUid uid;

    /**
     * Shared builder reused by createLoginIntent; each call writes its account choice into this
     * same instance.
     */
    @NonNull
    private PassportLoginProperties.Builder loginPropertiesBuilder;

    public AccountResolver(@NonNull Context context, @NonNull PassportApi passportApi, @NonNull PassportLoginProperties.Builder loginPropertiesBuilder) {
        // Preferences return 0 when no account was saved, and uidFromId maps 0 to null, so a fresh
        // install starts with no selection.
        this.uid = uidFromId(PrefsStore.getAccountUid(context, 0L));
        this.passportApi = passportApi;
        this.loginPropertiesBuilder = loginPropertiesBuilder;
    }

    /**
     * Blocking token read for a known uid; the five passport exception types are rethrown as
     * Error.passport so callers handle a single error type.
     */
    @NonNull
    @WorkerThread
    private String fetchToken(@NonNull PassportUid uid) throws Error {
        try {
            return passportApi.getToken(uid).getValue();
        } catch (PassportAccountNotFoundException | PassportAccountNotAuthorizedException | PassportCredentialsNotFoundException | PassportIOException | PassportRuntimeUnknownException e) {
            throw Error.passport(e);
        }
    }

    @WorkerThread
    public void logout(@NonNull Context context) {
        // The uid is captured before storeUid clears it, so passport logs out the account that was
        // selected; the selection and its preference are cleared even if the passport call then
        // fails.
        PassportUid loggedInUid = uid;
        storeUid(context, null);
        try {
            if (loggedInUid != null) {
                passportApi.logout(loggedInUid);
            }
        } catch (PassportRuntimeUnknownException e) {
            Timber.e(e, "logout");
            throw Error.passport(e);
        }
    }

    public void setAccount(@NonNull Context context, @Nullable PassportUid uid) {
        storeUid(context, uid);
    }

    @Override
    @WorkerThread
    public void dropToken(@NonNull String token) {
        // A runtime failure here is only logged, so dropping a token never reports failure to the
        // caller.
        try {
            passportApi.dropToken(token);
        } catch (PassportRuntimeUnknownException ex) {
            Timber.e(ex);
        }
    }

    @Override
    @Nullable
    @WorkerThread
    public String getToken() throws Error {
        // Reads the field once into a local so the null check and the fetch see the same uid.
        PassportUid uid = this.uid;
        if (uid == null) {
            return null;  // Check for uid == null
        }
        return fetchToken(uid);
    }

    @NonNull
    public Observable<PassportAccount> getAccountRx(@NonNull final PassportUid uid) {
        // The lookup runs on the io scheduler, and the account or the raw passport exception is
        // delivered on the main thread.
        return Observable.fromCallable(() -> passportApi.getAccount(uid)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public boolean hasUid() {
        return uid != null;
    }

    /**
     * Keeps the cached field and the stored preference in step: null removes the preference key,
     * so the next construction reads the 0 default.
     */
    private void storeUid(@NonNull Context context, @Nullable PassportUid uid) {
        this.uid = uid;
        if (null == uid) {
            PrefsStore.removePref(context, "prefs_account_uid");
        } else {
            PrefsStore.saveAccountUid(context, (uid).getValue());
        }
    }

    @Nullable
    public static PassportUid uidFromId(long id) {
        // 0 is the no-account sentinel shared with the preferences and getUidValue; any other id,
        // such as 42, becomes a production-environment uid.
        if (id == 0) {
            return null;
        }
        return PassportUid.Factory.from(Passport.PASSPORT_ENVIRONMENT_PRODUCTION, id);
    }

    /**
     * Get token for uid from passport
     *
     * @param id uid of account to get token for
     * @return token string, or null if token cannot be found
     * @throws Error in case of error
     */
    @Override
    @Nullable
    @WorkerThread
    public String getTokenForUid(long id) throws Error {
        PassportUid uid = this.uid;
        // Trace: selected uid 42 and id 42 go through getToken; id 7 fetches a token for uid 7
        // without changing the selection; id 0 returns null whatever is selected.
        if (uid == null || id != uid.getValue()) {
            uid = uidFromId(id);
            if (uid == null) {
                return null;
            }
            return fetchToken(uid);
        }
        return getToken();
    }

    public long getUidValue() {
        PassportUid uid = this.uid;
        // Returns 0 when nothing is selected, the same sentinel uidFromId turns back into null.
        return uid != null ? uid.getValue() : 0;
    }

    @NonNull
    public Intent createLoginIntent(@NonNull Context context, @Nullable PassportUid uid) {
        PassportLoginProperties.Builder builder = loginPropertiesBuilder;
        // Because the builder is shared, the account written here, null included, stays in it for
        // later calls until overwritten.
        builder.selectAccount(uid);
        return passportApi.createLoginIntent(context, builder.build());
    }

    @Deprecated
    @NonNull
    @WorkerThread
    public PassportAccount getAccountByLogin(@NonNull String login) throws PassportAccountNotFoundException, PassportRuntimeUnknownException {
        // Blocking lookup by login; passport exceptions reach the caller unwrapped.
        return passportApi.getAccount(login);
    }

    @NonNull
    public Observable<PassportAccount> getAccountRxSafe(@NonNull final PassportUid uid) {
        // Unlike getAccountRx, failures arrive as Error and no observeOn is applied, so results
        // are emitted on the io thread.
        return Observable.fromCallable(() -> {
            try {
                return passportApi.getAccount(uid);
            } catch (PassportAccountNotFoundException | PassportRuntimeUnknownException e) {
                throw Error.passport(e);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * For widgets we provide following logic:
     * 1) if uid is provided by widget (widget persists uid chosen while creation) - use it
     * 2) if we are guests - get current authorized account
     * 3) if we are authorized user - use the stored uid
     */

    @NonNull
    public Observable<PassportAccount> getWidgetAccountAsync(final int widgetId, final boolean widgetShouldHaveUid) {
        final LocalRepository repository = LocalRepository.getInstance();
        return Observable.fromCallable(() -> {
            // The repository migration runs on the io thread on every subscription, before any
            // account is chosen.
            repository.accountUidMigrate(AccountResolver.this);
            try {
                PassportUid defaultUid = null;
                PassportAccount currentAccount = null;
                // Widget id 0 skips the repository lookup and is treated as a widget without data.
                WidgetInfo widgetInfo = widgetId == 0 ? null : repository.getWidgetInfo(widgetId);
                if (widgetInfo != null && widgetInfo.getUid() != 0) {
                    defaultUid = uidFromId(widgetInfo.getUid());
                } else if (widgetShouldHaveUid) {
                    // This Error is not a passport exception, so it bypasses the catch below and
                    // reaches the subscriber as is.
                    throw Error.passportUidNotFound();
                } else if (AccountResolver.this.uid == null) {
                    // If we aren't authorized by user - use current account from passport
                    currentAccount = passportApi.getCurrentAccount();
                    if (currentAccount == null) {
                        // A missing current account becomes a not-found passport exception so the
                        // catch below turns it into Error.passport.
                        throw new PassportAccountNotFoundException("");
                    }
                } else {
                    defaultUid = AccountResolver.this.uid;
                }
                // Exactly one of defaultUid and currentAccount is set by this point; a uid still
                // needs a blocking account lookup.
                return defaultUid != null ? passportApi.getAccount(defaultUid) : currentAccount;
            } catch (PassportAccountNotFoundException | PassportRuntimeUnknownException e) {
                throw Error.passport(e);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Nullable
    public PassportUid getUid() {
        return uid;
    }
}
