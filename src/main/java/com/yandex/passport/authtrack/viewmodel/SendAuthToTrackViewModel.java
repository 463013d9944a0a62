/*
 * Runs two background tasks registered through addCanceller. loadAccount finds the account by uid
 * and publishes it. bindTrack looks the account up again and sends its master token with the track
 * id to the backend chosen by the uid's environment. Results leave through three one-shot
 * EventLiveData objects: the account, completion, and errors mapped by BaseErrorMap; progress is
 * reported only for the binding.
 */
package com.yandex.passport.authtrack.viewmodel;

import androidx.annotation.NonNull;

import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.Uid;
import com.yandex.passport.accounts.update.Database;
import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.authbytrack.observe.EventLiveData;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.internal.ui.BaseErrorMap;
import com.yandex.passport.ui.sheet.BaseViewModel;

/**
 * Binds an account of this device to a track started on another device: loads the account, then
 * sends its master token with the track id to the backend.
 */
public final class SendAuthToTrackViewModel extends BaseViewModel {
    private final Database accountsReader;
    private final EnvironmentUrlProviders clientChooser;
    private final BaseErrorMap errorMapping = new BaseErrorMap();
    private final EventLiveData<MasterAccount> accountLiveData = new EventLiveData<>();
    private final EventLiveData<Boolean> completedLiveData = new EventLiveData<>();
    private final EventLiveData<AuthError> resultLiveData3 = new EventLiveData<>();

    public SendAuthToTrackViewModel(@NonNull Database accountsReader, @NonNull EnvironmentUrlProviders clientChooser) {
        this.accountsReader = accountsReader;
        this.clientChooser = clientChooser;
    }

    public BaseErrorMap getErrorMapping() {
        return errorMapping;
    }

    public EventLiveData<MasterAccount> getAccountLiveData() {
        return accountLiveData;
    }

    public EventLiveData<Boolean> getCompletedLiveData() {
        return completedLiveData;
    }

    /** Errors of the load and of the binding. */
    public EventLiveData<AuthError> getResultLiveData3() {
        return resultLiveData3;
    }

    public void loadAccount(@NonNull Uid uid) {
        addCanceller(AsyncTaskFactory.fromRunnable(() -> {
            try {
                // Uses postValue because this runs off the main thread. EventLiveData's setValue
                // override still raises its flag when the post is delivered.
                accountLiveData.postValue(requireAccount(uid));
            } catch (Exception e) {
                resultLiveData3.postValue(errorMapping.exceptionToErrorCode(e));
            }
        }));
    }

    public void bindTrack(@NonNull Uid uid, @NonNull String trackId) {
        // Progress goes on before the task starts and off in finally, so it clears whether the
        // binding succeeds or throws.
        getProgress().postValue(true);
        addCanceller(AsyncTaskFactory.fromRunnable(() -> {
            try {
                // The account is read again rather than reused from loadAccount, so binding works
                // even if loadAccount never ran.
                MasterAccount account = requireAccount(uid);
                clientChooser.requireBackendConfig(uid.getEnvironment()).bindUidToTrack(uid, account.getMasterToken(), trackId);
                completedLiveData.postValue(true);
            } catch (Exception e) {
                resultLiveData3.postValue(errorMapping.exceptionToErrorCode(e));
            } finally {
                getProgress().postValue(false);
            }
        }));
    }

    @NonNull
    private MasterAccount requireAccount(@NonNull Uid uid) throws Exception {
        // A uid with no stored account becomes a plain Exception, which reaches resultLiveData3
        // through the error mapping.
        MasterAccount account = accountsReader.retrieve().findUserByUid(uid);
        if (account == null) {
            throw new Exception("account not found: " + uid);
        }
        return account;
    }
}
