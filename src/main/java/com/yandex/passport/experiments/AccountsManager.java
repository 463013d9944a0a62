package com.yandex.passport.experiments;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import android.content.Context;
import com.yandex.passport.account.Clock;
import com.yandex.passport.account.Environment;
import com.yandex.passport.account.Logger;
import com.yandex.passport.analytics.ClientStorage;
import com.yandex.passport.analytics.DomikErrorReporter;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.internal.parcelable.ExperimentsJsonContainer;

import java.io.IOException;

import org.json.JSONException;

/**
 * Fetches the experiments from the backend and keeps them in the experiments storage.
 */
public class AccountsManager {

    @NonNull
    public final Context context;
    @NonNull
    public final EnvironmentUrlProviders clientChooser;
    @NonNull
    public final ExperimentsStorage experimentsStorage;
    @NonNull
    public final ClientStorage clientStorage;
    @NonNull
    public final DomikErrorReporter errorReporter;
    @NonNull
    public final Clock clock;

    public AccountsManager(@NonNull Context context, @NonNull EnvironmentUrlProviders clientChooser, @NonNull ExperimentsStorage experimentsStorage, @NonNull ClientStorage clientStorage, @NonNull DomikErrorReporter errorReporter, @NonNull Clock clock) {
        this.context = context;
        this.clientChooser = clientChooser;
        this.experimentsStorage = experimentsStorage;
        this.clientStorage = clientStorage;
        this.errorReporter = errorReporter;
        this.clock = clock;
    }

    /**
     * Asks the backend for this device's experiments and replaces the stored ones with them; a failed
     * request keeps what is stored.
     */
    @WorkerThread
    public void fetch() {
        // Without a device id no request is made. The reason is reported and the stored
        // experiments stay as they are.
        String deviceId = clientStorage.getDeviceId();
        if (deviceId == null) {
            errorReporter.reportReason("device_id");
            return;
        }
        try {
            // The production backend is asked whatever environment the accounts use. optString
            // gives an empty string when status is missing, so such an answer is treated like a
            // failed one.
            ExperimentsJsonContainer json = clientChooser.requireBackendConfig(Environment.PRODUCTION)
                    .getExperiments(deviceId, context.getPackageName());
            // an error answer (status other than ok) is a failed request too
            if ("ok".equals(json.getJson().optString("status"))) {
                experimentsStorage.updateAll(new ExperimentsParser(errorReporter).parse(json));
            }
        } catch (IOException | JSONException e) {
            // Only I/O and JSON failures are caught and logged. Any other exception from the
            // request or the parsing reaches the caller.
            Logger.error("fetch experiments", e);
        }
    }
}
