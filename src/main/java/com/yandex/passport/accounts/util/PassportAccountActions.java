/*
 * Performs account operations for a uid: building signed-in web links, reading and updating the
 * profile, uploading an avatar and forcing a rate-limited sync. Each operation first looks up the
 * master account in the current accounts snapshot, throwing PassportAccountNotFoundException when
 * it is absent. It then picks the backend or URL builder for the uid's environment from
 * clientChooser. Network calls authenticate with the account's master token, and operations that
 * change server data finish by re-synchronizing the account through accountSynchronizer. Link
 * building goes through fetchAuthUrlResult, which invalidates the stored token when the backend
 * rejects it, and avatar bytes pass through the nested ImageCompressor before upload.
 */
package com.yandex.passport.accounts.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.yandex.passport.R;
import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.account.Clock;
import com.yandex.passport.account.Environment;
import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.Uid;
import com.yandex.passport.accounts.update.AccountStorage;
import com.yandex.passport.accounts.update.AccountSyncHandler;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.api.exception.PassportAccountNotFoundException;
import com.yandex.passport.api.exception.PassportSyncLimitExceededException;
import com.yandex.passport.auth.model.LoginProperties;
import com.yandex.passport.auth.model.PersonProfile;
import com.yandex.passport.database.PreferencesHelper;
import com.yandex.passport.internal.network.exceptions.InvalidTokenException;
import com.yandex.passport.internal.network.exceptions.MessageException;
import com.yandex.passport.internal.network.parsers.ApiBackend;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.internal.network.parsers.WebUrlBuilder;
import com.yandex.passport.internal.parcelable.AuthUrlResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONException;

public final class PassportAccountActions {
    public final Context context;
    public final AccountsProvider accountsRetriever;
    public final AppContextHelper contextUtils;
    public final EnvironmentUrlProviders clientChooser;
    public final AccountSyncHandler accountSynchronizer;
    public final PreferencesHelper preferencesHelper;
    public final Clock clock;
    public final EventReporter eventReporter;
    public final AccountStorage accountsUpdater;
    /**
     * Shared compressor instance used by uploadAvatar; its constructor ignores its argument, so
     * null is passed.
     */
    public static final ImageCompressor Companion = new ImageCompressor(null);

    /**
     * Each null check throws at once, naming the offending parameter, so none of the stored
     * collaborators is ever null afterwards.
     */
    public PassportAccountActions(Context context, AccountsProvider accountsRetriever, EnvironmentUrlProviders clientChooser, AccountSyncHandler accountSynchronizer, PreferencesHelper preferencesHelper, Clock clock, AppContextHelper contextUtils, AccountStorage accountsUpdater, EventReporter eventReporter) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(accountsRetriever, "accountsRetriever");
        Intrinsics.checkNotNullParameter(clientChooser, "clientChooser");
        Intrinsics.checkNotNullParameter(accountSynchronizer, "accountSynchronizer");
        Intrinsics.checkNotNullParameter(preferencesHelper, "preferencesHelper");
        Intrinsics.checkNotNullParameter(clock, "clock");
        Intrinsics.checkNotNullParameter(contextUtils, "contextUtils");
        Intrinsics.checkNotNullParameter(accountsUpdater, "accountsUpdater");
        Intrinsics.checkNotNullParameter(eventReporter, "eventReporter");
        this.context = context;
        this.accountsRetriever = accountsRetriever;
        this.clientChooser = clientChooser;
        this.accountSynchronizer = accountSynchronizer;
        this.preferencesHelper = preferencesHelper;
        this.clock = clock;
        this.contextUtils = contextUtils;
        this.accountsUpdater = accountsUpdater;
        this.eventReporter = eventReporter;
    }

    /**
     * Asks the backend for a track, then lets the environment's URL builder combine the track id
     * with the properties' tld. Any exception from either step is held back until the outcome has
     * been reported to analytics, and is then rethrown unchanged, checked ones included.
     */
    public final Uri buildAuthUrlFromProperties(LoginProperties properties) throws InvalidTokenException, IOException, PassportAccountNotFoundException, JSONException, MessageException {
        Intrinsics.checkNotNullParameter(properties, "properties");
        Uri result = null;
        Exception exception = null;
        try {
            // The yandexuid entry of the analytics parameters is passed to the backend along with
            // the return URL.
            AuthUrlResult authUrlResult = fetchAuthUrlResult(properties.getUid(), properties.getReturnUrl(), properties.getAnalyticsParams().get("yandexuid"));
            result = clientChooser.requireUrlBuilder(properties.getUid().getEnvironment()).buildSessionUri(authUrlResult.getTrackId(), properties.getTld());
        } catch (Exception e) {
            exception = e;
        }
        // Reporting comes before the rethrow so that failed attempts are recorded too; exception
        // is null on success.
        eventReporter.reportAuthUrlResult(properties.getUid(), properties.getAnalyticsParams(), exception);
        if (exception != null) {
            throw sneakyThrow(exception);
        }
        // Only reached when nothing was caught; the check still throws if the builder itself
        // returned null.
        Intrinsics.checkNotNull(result);
        return result;
    }

    /**
     * Differs from buildAuthUrlFromProperties in three ways: it does no analytics reporting, sends
     * no yandexuid, and builds the link on the host returned by the backend rather than on a tld.
     */
    public final Uri buildAuthUrl(Uid uid, String returnUrl) throws InvalidTokenException, IOException, PassportAccountNotFoundException, JSONException, MessageException {
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(returnUrl, "returnUrl");
        AuthUrlResult authUrlResult = fetchAuthUrlResult(uid, returnUrl, null);
        // Without a host there is no base to build the link on, so this case is reported as a
        // MessageException.
        if (authUrlResult.getHost() == null) {
            throw new MessageException("authUrlResult.host == null");
        }
        Uri requireUrlBuilder = clientChooser.requireUrlBuilder(uid.getEnvironment()).buildSessionUriFromBase(authUrlResult.getTrackId(), authUrlResult.getHost());
        Intrinsics.checkNotNullExpressionValue(requireUrlBuilder, "clientChooser.getFronten\u2026ckId, authUrlResult.host)");
        return requireUrlBuilder;
    }

    /**
     * Shared by both link builders: resolves the master account and asks the environment's backend
     * to create a magic link for returnUrl, authenticated by the account's master token.
     */
    private final AuthUrlResult fetchAuthUrlResult(Uid uid, String returnUrl, String yandexUid) throws InvalidTokenException, IOException, PassportAccountNotFoundException, JSONException, MessageException {
        MasterAccount masterAccount = accountsRetriever.getAccounts().getMasterAccount(uid);
        if (masterAccount == null) {
            throw new PassportAccountNotFoundException(uid);
        }
        Intrinsics.checkNotNullExpressionValue(masterAccount, "accountsRetriever.retrie\u2026untNotFoundException(uid)");
        try {
            return clientChooser.requireBackendConfig(uid.getEnvironment()).createMagicLink(returnUrl, masterAccount.getMasterToken(), yandexUid);
        } catch (InvalidTokenException e) {
            accountsUpdater.invalidateToken(masterAccount);
            throw e;
        }
    }

    /**
     * The tld is chosen from the UI locale and the lite profile URL becomes the return URL. The
     * work is then delegated to buildAuthUrlFromProperties, so this attempt is also reported to
     * analytics.
     */
    public final Uri buildFrontendUrl(Uid uid) throws InvalidTokenException, IOException, PassportAccountNotFoundException, JSONException, MessageException {
        Intrinsics.checkNotNullParameter(uid, "uid");
        WebUrlBuilder urlBuilder = clientChooser.requireUrlBuilder(uid.getEnvironment());
        Intrinsics.checkNotNullExpressionValue(urlBuilder, "clientChooser.getFrontendClient(uid.environment)");
        String domainForLocale = urlBuilder.getDomainForLocale(contextUtils.getUiLocale());
        Intrinsics.checkNotNullExpressionValue(domainForLocale, "frontendClient.getTld(contextUtils.uiLocale)");
        LoginProperties.Builder builder = new LoginProperties.Builder();
        builder.setUid(uid);
        String buildLiteProfileUrl = urlBuilder.buildLiteProfileUrl();
        Intrinsics.checkNotNullExpressionValue(buildLiteProfileUrl, "frontendClient.accountManagementUrl");
        builder.setReturnUrl(buildLiteProfileUrl);
        builder.setTld(domainForLocale);
        return buildAuthUrlFromProperties(builder.build());
    }

    /**
     * The backend first issues a track for the master token, the update is then sent under that
     * track, and afterwards the account is re-synchronized.
     */
    public final void updatePersonProfile(Uid uid, PersonProfile personProfile) throws PassportAccountNotFoundException, InvalidTokenException, IOException, JSONException, MessageException {
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(personProfile, "personProfile");
        MasterAccount masterAccount = accountsRetriever.getAccounts().getMasterAccount(uid);
        if (masterAccount == null) {
            throw new PassportAccountNotFoundException(uid);
        }
        Intrinsics.checkNotNullExpressionValue(masterAccount, "accountsSnapshot.getMast\u2026untNotFoundException(uid)");
        ApiBackend backend = clientChooser.requireBackendConfig(masterAccount.getUid().getEnvironment());
        Intrinsics.checkNotNullExpressionValue(backend, "clientChooser.getBackend\u2026rAccount.uid.environment)");
        // getTrackUid has to run first because updateProfile takes its result; both calls use the
        // same master token.
        backend.updateProfile(backend.getTrackUid(masterAccount.getMasterToken()), masterAccount.getMasterToken(), personProfile);
        accountSynchronizer.synchronizeAccount(masterAccount.getAccount(), true);
    }

    /**
     * Forces an account sync, allowing at most limitCount syncs per uid within a sliding window of
     * limitDurationHours; both values are read from integer resources.
     */
    public final void syncAccount(Uid uid) throws PassportAccountNotFoundException, InvalidTokenException, IOException, JSONException, MessageException, PassportSyncLimitExceededException {
        Intrinsics.checkNotNullParameter(uid, "uid");
        int limitDurationHours = context.getResources().getInteger(R.integer.passport_sync_limit_durations_hours);
        long limitDurationMillis = TimeUnit.HOURS.toMillis(limitDurationHours);
        int limitCount = context.getResources().getInteger(R.integer.passport_sync_limit_count);
        long now = clock.currentTimeMillis();
        // Only syncs made within the limit period count towards the limit.
        List<Long> recentSyncTimestamps = new ArrayList<>();
        // For example, take a 24-hour window and a limit of 3. Stored timestamps that are 2 h and
        // 30 h old leave one recent entry, so the sync proceeds and the stored list becomes that
        // entry plus now.
        for (Long timestamp : preferencesHelper.getSyncTimestamps(uid)) {
            if (now - timestamp < limitDurationMillis) {
                recentSyncTimestamps.add(timestamp);
            }
        }
        // Because the check is size >= limitCount, the sync that brings the count up to limitCount
        // is the last one allowed within the window.
        if (recentSyncTimestamps.size() >= limitCount) {
            throw new PassportSyncLimitExceededException();
        }
        // Only recent timestamps are written back, so expired ones are dropped on every successful
        // check. The new timestamp is saved before the account lookup, so a call for an unknown
        // uid still uses up one slot.
        List<Long> updatedSyncTimestamps = kotlin.collections.CollectionsKt.plus(recentSyncTimestamps, Long.valueOf(now));
        preferencesHelper.setSyncTimestamps(uid, updatedSyncTimestamps);
        MasterAccount masterAccount = accountsRetriever.getAccounts().getMasterAccount(uid);
        if (masterAccount == null) {
            throw new PassportAccountNotFoundException(uid);
        }
        Intrinsics.checkNotNullExpressionValue(masterAccount, "accountsSnapshot.getMast\u2026untNotFoundException(uid)");
        accountSynchronizer.synchronizeAccount(masterAccount.getAccount(), true);
    }

    /**
     * Reads the profile from the backend with the master token; both flags are passed through
     * unchanged and no local state is touched.
     */
    public final PersonProfile fetchPersonProfile(Uid uid, boolean firstProfileFlag, boolean secondProfileFlag) throws PassportAccountNotFoundException, InvalidTokenException, IOException, JSONException, MessageException {
        Intrinsics.checkNotNullParameter(uid, "uid");
        MasterAccount masterAccount = accountsRetriever.getAccounts().getMasterAccount(uid);
        if (masterAccount == null) {
            throw new PassportAccountNotFoundException(uid);
        }
        Intrinsics.checkNotNullExpressionValue(masterAccount, "accountsRetriever.retrie\u2026untNotFoundException(uid)");
        ApiBackend backend = clientChooser.requireBackendConfig(masterAccount.getUid().getEnvironment());
        Intrinsics.checkNotNullExpressionValue(backend, "clientChooser.getBackend\u2026rAccount.uid.environment)");
        return backend.getProfile(masterAccount.getMasterToken(), firstProfileFlag, secondProfileFlag);
    }

    /**
     * Reads the whole image at uri into memory, compresses it and uploads it as the avatar, then
     * re-synchronizes the account.
     */
    public final void uploadAvatar(Uid uid, Uri uri) throws PassportAccountNotFoundException, InvalidTokenException, IOException, JSONException, MessageException {
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(uri, "uri");
        MasterAccount masterAccount = accountsRetriever.getAccounts().getMasterAccount(uid);
        if (masterAccount == null) {
            throw new PassportAccountNotFoundException(uid);
        }
        Intrinsics.checkNotNullExpressionValue(masterAccount, "accountsSnapshot.getMast\u2026untNotFoundException(uid)");
        ApiBackend backend = clientChooser.requireBackendConfig(masterAccount.getUid().getEnvironment());
        Intrinsics.checkNotNullExpressionValue(backend, "clientChooser.getBackend\u2026rAccount.uid.environment)");
        try {
            InputStream openInputStream = context.getContentResolver().openInputStream(uri);
            // A null stream from the content resolver is turned into an IOException.
            if (openInputStream == null) {
                throw new IOException("Illegal uri");
            }
            try {
                MasterToken environment = masterAccount.getMasterToken();
                ImageCompressor companion = Companion;
                Intrinsics.checkNotNullExpressionValue(openInputStream, "it");
                backend.uploadAvatar(environment, ImageCompressor.compress(companion, kotlin.io.ByteStreamsKt.readBytes(openInputStream)));
                Unit unit = Unit.INSTANCE;
            } catch (Throwable throwable) {
                kotlin.io.CloseableKt.closeFinally(openInputStream, throwable);
                throw throwable;
            }
            kotlin.io.CloseableKt.closeFinally(openInputStream, null);
        } catch (SecurityException e) {
            throw new IOException(e);
        }
        // Runs only after a successful upload; any earlier exception skips the sync.
        accountSynchronizer.synchronizeAccount(masterAccount.getAccount(), true);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Turns raw image bytes into a JPEG at quality 85, downscaling first when the input is large.
     */
    public static final class ImageCompressor {
        public ImageCompressor(DefaultConstructorMarker marker) {
        }

        /**
         * Static entry point that takes the instance explicitly and just forwards to
         * scaleAndCompress.
         */
        public static final byte[] compress(ImageCompressor imageCompressor, byte[] data) {
            return imageCompressor.scaleAndCompress(data);
        }

        private final byte[] scaleAndCompress(byte[] data) {
            int newWidth;
            int newHeight;
            Bitmap bitmap;
            // Unreadable data decodes to a null bitmap, which the non-null checks below turn into
            // an exception.
            Bitmap decodeByteArray = BitmapFactory.decodeByteArray(data, 0, data.length);
            // Large images are scaled so that the longer side becomes 1000 px.
            if (data.length > 7340032) {
                Intrinsics.checkNotNullExpressionValue(decodeByteArray, "bitmap");
                // For a 4000x3000 image the width wins, giving 1000 by (1000/4000)*3000 = 750; a
                // square image takes the else branch and becomes 1000x1000. The threshold applies
                // to the encoded byte count, not to pixel size, so a small file with large
                // dimensions is never scaled.
                if (decodeByteArray.getWidth() > decodeByteArray.getHeight()) {
                    newWidth = 1000;
                    newHeight = (int) ((1000.0f / ((float) decodeByteArray.getWidth())) * ((float) decodeByteArray.getHeight()));
                } else {
                    newHeight = 1000;
                    newWidth = (int) ((1000.0f / ((float) decodeByteArray.getHeight())) * ((float) decodeByteArray.getWidth()));
                }
                // Filtering is off, so the scaled pixels are sampled without smoothing.
                Bitmap createScaledBitmap = Bitmap.createScaledBitmap(decodeByteArray, newWidth, newHeight, false);
                Intrinsics.checkNotNullExpressionValue(createScaledBitmap, "Bitmap.createScaledBitma\u2026wWidth, newHeight, false)");
                bitmap = createScaledBitmap;
            } else {
                Intrinsics.checkNotNullExpressionValue(decodeByteArray, "bitmap");
                bitmap = decodeByteArray;
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] byteArray;
            try {
                // Both bitmaps are recycled once encoded; when no scaling happened they are the
                // same object.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStream);
                decodeByteArray.recycle();
                bitmap.recycle();
                byteArray = byteArrayOutputStream.toByteArray();
                Intrinsics.checkNotNullExpressionValue(byteArray, "it.toByteArray()");
            } catch (Throwable throwable) {
                kotlin.io.CloseableKt.closeFinally(byteArrayOutputStream, throwable);
                throw throwable;
            }
            kotlin.io.CloseableKt.closeFinally(byteArrayOutputStream, null);
            return byteArray;
        }
    }
}
