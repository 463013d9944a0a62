package com.yandex.passport.a.u.i.smartlock;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.Logger;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.gms.resolution.SocialAuthClient;
import com.yandex.passport.gms.resolution.SocialAuthClient.SmartLockCallbacks;
import com.yandex.passport.gms.resolution.SocialAuthClient.SmartLockCredentials;
import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.flow.DomikResultWithSource;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.authbytrack.observe.DomikTrackFactory;

/**
 * A fragment without UI to communicate with Smart Lock for Passwords.
 *
 * @see SmartLockViewModel
 */
public class SmartLockFragment extends BaseAuthFragment<SmartLockViewModel, AuthTrack>
        implements SmartLockCallbacks {
    public static final String TAG = "com.yandex.passport.a.u.i.k.d";

    /**
     * The same key names both the saved-state flag and the credentials argument; they live in
     * different bundles (saved state and arguments), so they do not collide.
     */
    private static final String SMART_LOCK_REQUESTED_KEY = "smartlock-requested";

    public SocialAuthClient smartLockHelper;

    public DomikRouter smartLockRouter;

    @Nullable
    public DomikResultWithSource credentials;

    /**
     * True while a Smart Lock read is pending; both read callbacks clear it so that a later
     * request asks again.
     */
    public boolean smartLockRequested;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restored so that a recreated fragment does not start a second read while the first one's
        // result is still due.
        if (savedInstanceState != null) {
            smartLockRequested = savedInstanceState.getBoolean(SMART_LOCK_REQUESTED_KEY, false);
        }

        // Null until onCredentialsLoaded stores a result in the arguments; arguments are kept
        // across recreation, so the result survives it.
        credentials = requireArguments().getParcelable(SMART_LOCK_REQUESTED_KEY);

        smartLockHelper = DaggerWrapper.getComponent().getSocialAuthClient();
        smartLockRouter = getDomikComponent().getDomikRouter();
        // Bound to the host activity; onDestroy unbinds from the same activity.
        smartLockHelper.bind(requireActivity(), this);

        sharedViewModel.smartLockRequest.observe(this, this::requestCredentials);
        sharedViewModel.credentialsLoadedLiveData.observe(this, this::onCredentialsLoaded);
    }

    @Override
    public void onDestroy() {
        // Teardown runs in reverse of onCreate: observers first, then the helper unbind, then the
        // base class.
        sharedViewModel.credentialsLoadedLiveData.removeObservers(this);
        sharedViewModel.smartLockRequest.removeObservers(this);

        smartLockHelper.unbind(requireActivity(), this);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(SMART_LOCK_REQUESTED_KEY, smartLockRequested);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper sees every result before the base class does; super is still called for all
        // of them.
        smartLockHelper.handleActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public SmartLockViewModel createViewModel(@NonNull PassportProcessGlobalComponent component) {
        return getDomikComponent().newSmartLockViewModel();
    }

    /**
     * Callback on the request credentials live data.
     * Requests Smart Lock for Passwords credentials once; when they have already been
     * requested, posts an empty result to the Smart Lock result live data.
     *
     * @param ignored ignored.
     */
    private void requestCredentials(Boolean ignored) {
        // A repeated request while a read is pending, or after a restored state, gets an empty
        // result instead of a second read.
        if (!smartLockRequested) {
            smartLockHelper.requestCredentials(requireActivity(), this);
            smartLockRequested = true;
        } else {
            sharedViewModel.smartLockResult.postValue(SmartLockResult.Companion.createEmpty());
        }
    }

    /**
     * Callback on the credentials loaded live data.
     * Saves the specified credentials to Smart Lock, or passes the login result on
     * directly in the test environment.
     *
     * @param credentialsWithTrack credentials with track
     */
    private void onCredentialsLoaded(@NonNull Pair<DomikResultWithSource, AuthTrack> credentialsWithTrack) {
        DomikResultWithSource domikResultWithSource = credentialsWithTrack.first;
        AuthTrack authTrack = credentialsWithTrack.second;
        // A null track in the pair keeps the current one.
        if (authTrack != null) {
            track = authTrack;
        }

        // Kept in the arguments so that onCredentialsSaveResult can still finish the login after
        // the fragment is recreated.
        requireArguments().putParcelable(SMART_LOCK_REQUESTED_KEY, domikResultWithSource);

        credentials = domikResultWithSource;

        // Test-environment accounts skip Smart Lock and go straight to the login processor.
        if (credentials.getDomikResult().getMasterAccount().getUid().getEnvironment().isTest()) {
            getDomikComponent().getDomikRouter().finishAuthTrack(track, credentials);
        } else {
            // Any entry saved under the dotted form of the login is removed before the current
            // credentials are saved.
            deleteInvalidAccountName(domikResultWithSource.getDomikResult().getMasterAccount());

            SmartLockCredentials smartLockCredentials = new SmartLockCredentials(
                    domikResultWithSource.getMasterAccount().getLogin(),
                    track.getPassword(),
                    Uri.parse(domikResultWithSource.getMasterAccount().getAvatarUrl())
            );

            smartLockHelper.saveCredentials(requireActivity(), this, smartLockCredentials);
        }

    }

    /**
     * Callback on {@link SocialAuthClient} call.
     * Sends a {@link SmartLockResult} to the Smart Lock result live data.
     *
     * @param smartLockCredentials credentials, received from Smart Lock.
     */
    @Override
    public void onCredentialsRetrieved(@NonNull SmartLockCredentials smartLockCredentials, boolean isNative) {
        // Cleared so that the next request starts a fresh read.
        smartLockRequested = false;
        sharedViewModel.smartLockResult.postValue(
                new SmartLockResult(
                        smartLockCredentials.getLogin(),
                        smartLockCredentials.getPassword(),
                        smartLockCredentials.getAvatarUri() == null ? null : smartLockCredentials.getAvatarUri().toString(),
                        isNative
                )
        );
    }

    /**
     * Callback on {@link SocialAuthClient} call.
     * Sends an empty {@link SmartLockResult} to the Smart Lock result live data.
     *
     * @param reason read failure reason.
     */
    @Override
    public void onCredentialsReadFailed(@NonNull String reason) {
        // Cleared on failure as well, so a failed read never blocks later requests.
        smartLockRequested = false;
        Logger.log("Failed to read credentials from Smart Lock: " + reason);
        sharedViewModel.smartLockResult.postValue(SmartLockResult.Companion.createEmpty());
    }

    @Override
    public void onCredentialsSaveResult(boolean success) {
        Logger.log(success ? "Credentials have been saved to Smart Lock" : "Failed to save credentials to Smart Lock");
        // Without a stored login result the fragment only routes; with one, the login finishes
        // whether or not the save succeeded.
        if (credentials == null) {
            smartLockRouter.route(success, DomikTrackFactory.create(this));
        } else {
            getDomikComponent().getDomikRouter().finishAuthTrack(track, credentials);
        }
    }

    /**
     * Deletes from Smart Lock the entry saved under the login with dashes replaced by dots.
     *
     * @param masterAccount source
     */
    private void deleteInvalidAccountName(@NonNull MasterAccount masterAccount) {
        String account = masterAccount.getLogin();
        // For example, "ivan-petrov" becomes "ivan.petrov"; a login without dashes is unchanged
        // and nothing is deleted.
        String invalidAccount = account.replaceAll("-", "\\.");
        if (TextUtils.equals(account, invalidAccount)) {
            return;
        }
        smartLockHelper.delete(invalidAccount);
    }

    @Override
    public boolean shouldHandleError(@NonNull String exceptionId) {
        // Errors are never handled here; every exception id returns false.
        return false;
    }

    @Override
    @NonNull
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.NONE;
    }

    /**
     * Creates a new {@link SmartLockFragment}.
     *
     * @return a new {@link SmartLockFragment}.
     */
    @NonNull
    public static SmartLockFragment newInstance(@NonNull AuthTrack authTrack) {
        return newBaseInstance(authTrack, SmartLockFragment::new);
    }
}
