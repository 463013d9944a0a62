package com.yandex.passport.account;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.experiments.FetchExperimentsService;
import com.yandex.metrica.IReporterInternal;
import com.yandex.passport.account.client.PassportApiClient;
import com.yandex.passport.api.PassportProperties;
import com.yandex.passport.core.analytics.AnalyticsEvents;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.support.misc.ClassLoaderHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts the library: in its own process the object graph is built from the properties; in the
 * host's processes only the client side is prepared.
 */
public final class PassportInitializer {

    private PassportInitializer() {
    }

    /**
     * Takes the properties (credentials are kept as given), the host's name and version and the
     * logger, then builds the graph.
     */
    public static void initialize(@NonNull Context context, @NonNull PassportProperties passportProperties) {
        Context applicationContext = context.getApplicationContext();
        Logger.setLogger(passportProperties.getLogger());
        AccountsProperties properties = AccountsProperties.from(passportProperties)
                .withApplication(applicationContext.getPackageName(), ClassLoaderHolder.getClientSecret(applicationContext));
        IReporterInternal reporter = PassportApiClient.createReporter(applicationContext);
        DaggerWrapper.initialize(applicationContext, properties, reporter);
        FetchExperimentsService.enqueue(applicationContext);
        Logger.debug("initialize: done in " + applicationContext.getPackageName());
    }

    /**
     * Reports that a client of the library was created in this process.
     */
    public static void prepare(@NonNull Context context, @NonNull IReporterInternal reporter) {
        Map<String, Object> params = new HashMap<>();
        params.put("package", context.getPackageName());
        reporter.reportEvent(AnalyticsEvents.CoreEvent.activation.getEvent(), params);
    }
}
