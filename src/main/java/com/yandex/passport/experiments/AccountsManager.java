package com.yandex.passport.experiments;

import androidx.annotation.NonNull;
import android.content.Context;
import com.yandex.passport.account.Clock;
import com.yandex.passport.analytics.ClientStorage;
import com.yandex.passport.analytics.DomikErrorReporter;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;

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
}
