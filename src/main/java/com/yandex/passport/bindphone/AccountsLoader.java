/*
 * Runs the network steps of binding a phone to an account: requestSms gets a track id when the
 * track has none, fetches a language and a suggestion for that track, and submits the number,
 * after which bindPhone confirms the SMS code against the same track. Both calls pick the backend
 * from the track's environment and send the account's master token as credentials. An
 * InvalidTokenException from either path invalidates the stored account and is rethrown as a
 * MessageException with code oauth_token.invalid. The bind-phone fragments compare error codes
 * with that same string to open the account list.
 */
package com.yandex.passport.bindphone;

import com.yandex.passport.internal.MasterToken;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.yandex.passport.account.Environment;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.accounts.update.AccountStorage;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.internal.network.exceptions.InvalidTokenException;
import com.yandex.passport.internal.network.exceptions.MessageException;
import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.internal.network.parsers.ApiBackend;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;

public class AccountsLoader {
    /**
     * Passed as the second argument of createTrackId when a new track is created; its value is
     * null.
     */
    public static final String DEFAULT_AUTH_PARAM = null;

    @NonNull
    public final EnvironmentUrlProviders api;
    @NonNull
    public final AccountsProvider trackProvider;
    @NonNull
    public final AccountStorage trackStorage;

    public AccountsLoader(@NonNull EnvironmentUrlProviders api, @NonNull AccountsProvider trackProvider, @NonNull AccountStorage trackStorage) {
        this.api = api;
        this.trackProvider = trackProvider;
        this.trackStorage = trackStorage;
    }

    public void bindPhone(@NonNull BindPhoneTrack track, @NonNull String magicCode) throws Exception {
        try {
            api.requireBackendConfig(track.getEnvironment2()).confirmTrackCode(track.getClientCredentials(),
                                                                                   track.requireTrackId(),
                                                                                   magicCode);
        } catch (InvalidTokenException e) {
            // The account is looked up among the provider's accounts by the uid from the track's
            // bind phone properties. If none matches, nothing is invalidated, but the same error
            // is still thrown.
            MasterAccount account = trackProvider.getAccounts().findUserByUid(track.getUid2());
            if (account != null) {
                trackStorage.invalidateAccount(account);
            }
            throw new MessageException("oauth_token.invalid");
        }
    }

    public PhoneConfirmationResult.BindPhoneConfirmationResult resendSms(@NonNull BindPhoneTrack track) throws Exception {
        // The track must already hold a phone number. Only the confirmation result is returned;
        // the updated track in the first element of the pair is dropped.
        return requestSms(track, track.requirePhoneNumber()).second;
    }

    @NonNull
    public Pair<BindPhoneTrack, PhoneConfirmationResult.BindPhoneConfirmationResult> requestSms(
            @NonNull BindPhoneTrack track,
            @NonNull String phoneNumber) throws Exception {
        MasterToken clientCredentials = track.getClientCredentials();

        try {
            final ApiBackend api = this.api.requireBackendConfig(track.getEnvironment2());
            String trackId = track.getTrackId();
            // A track without an id gets a new one of kind authorize. The later steps read that id
            // back through requireTrackId.
            if (trackId == null) {
                trackId = api.createTrackId("authorize", DEFAULT_AUTH_PARAM);
                track = track.withTrackId(trackId);
            }

            String language = api.fetchSuggestedLanguage(track.requireTrackId());
            String captchaAnswer = api.getTrackSuggestion(track.requireTrackId());
            PhoneConfirmationResult.BindPhoneConfirmationResult phoneConfirmationResult =
                    this.api.requireBackendConfig(track.getEnvironment2()).submitPhoneNumber(clientCredentials,
                                                                                             phoneNumber, language,
                                                                                             captchaAnswer,
                                                                                             track.requireTrackId());
            // The typed number is set first. The track id and phone number returned by the backend
            // then replace it, so the returned track carries the server's values.
            BindPhoneTrack bindPhoneTrack = track.withPhoneNumber(phoneNumber)
                    .withTrackId(phoneConfirmationResult.getTrackId())
                    .withPhoneNumber(phoneConfirmationResult.getPhoneNumber());
            return new Pair<>(bindPhoneTrack, phoneConfirmationResult);
        } catch (InvalidTokenException e) {
            // Here the track's own master account is invalidated directly, without the uid lookup
            // that bindPhone does.
            trackStorage.invalidateAccount(track.getMasterAccount());
            throw new MessageException("oauth_token.invalid");
        }
    }
}
