package com.yandex.passport.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.yandex.metrica.IReporterInternal;
import com.yandex.passport.account.AccountFilter;
import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.account.AuthRequest;
import com.yandex.passport.account.AccountResult;
import com.yandex.passport.account.Environment;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.PassportInitializer;
import com.yandex.passport.account.client.PassportApiClient;
import com.yandex.passport.internal.provider.InternalProvider;

/**
 * Implementation entry point.
 */
public class Passport {

    /**
     * Use this environment to log in to the production environment
     */
    public static final PassportEnvironment PASSPORT_ENVIRONMENT_PRODUCTION = Environment.PRODUCTION;

    /**
     * Use this environment to log in to the production environment of team
     */
    public static final PassportEnvironment PASSPORT_ENVIRONMENT_TEAM_PRODUCTION = Environment.TEAM_PRODUCTION;

    /**
     * Use this environment to log in to the testing environment
     */
    public static final PassportEnvironment PASSPORT_ENVIRONMENT_TESTING = Environment.TESTING;

    /**
     * Use this environment to log in to the testing environment of team
     */
    public static final PassportEnvironment PASSPORT_ENVIRONMENT_TEAM_TESTING = Environment.TEAM_TESTING;

    /**
     * Use this environment to log in to the release-candidate environment
     */
    public static final PassportEnvironment PASSPORT_ENVIRONMENT_RC = Environment.RC;

    /**
     * Initializes the Passport library with the given properties.
     *
     * @param context            <code>Context</code> to use
     * @param passportProperties <code>PassportProperties</code> object with params to initialize with
     */
    public static void initializePassport(@NonNull Context context, @NonNull PassportProperties passportProperties) {
        // All setup work is delegated. Nothing is validated here.
        PassportInitializer.initialize(context, passportProperties);
    }

    /**
     * Detect if currently code run in Passport process or not.
     *
     * @return if current code run in Passport process
     */
    public static boolean isInPassportProcess() {
        // Reads a static flag, so the answer holds only for the process running this code.
        return InternalProvider.inPassportProcess;
    }

    /**
     * Create instance of {@link PassportApi}.
     *
     * @param context <code>Context</code> to use
     * @return {@link PassportApi} object
     */
    @NonNull
    public static PassportApi createPassportApi(@NonNull Context context) {
        // One reporter is created and shared by prepare and the client.
        IReporterInternal reporter = PassportApiClient.createReporter(context);
        PassportInitializer.prepare(context, reporter);
        // prepare sees the caller's context, but the client keeps only the application context.
        return new PassportApiClient(context.getApplicationContext(), reporter);
    }

    /**
     * Create {@link PassportCredentials} object with passed clientId and clientSecret
     *
     * @param clientId     client id for OAuth
     * @param clientSecret client secret for OAuth
     * @return {@link PassportCredentials} object
     */
    @NonNull
    public static PassportCredentials createPassportCredentials(@NonNull String clientId, @NonNull String clientSecret) {
        // No argument checks happen here. Both strings go to the factory unchanged.
        return AuthRequest.factory.create(clientId, clientSecret);
    }

    /**
     * Create {@link PassportFilter.Builder} object
     *
     * @return {@link PassportFilter.Builder} object
     */
    @NonNull
    public static PassportFilter.Builder createPassportFilterBuilder() {
        // Returns a new builder on each call, so callers never share one.
        return new AccountFilter.Builder();
    }

    /**
     * Create {@link PassportLoginProperties.Builder} object to configure
     * {@link PassportLoginProperties}
     *
     * @return {@link PassportLoginProperties.Builder} object
     */
    @NonNull
    public static PassportLoginProperties.Builder createPassportLoginPropertiesBuilder() {
        // Returns a new builder on each call.
        return new LoginProperties.Builder();
    }

    /**
     * Retrieve {@link PassportLoginResult} object from the extras of a login result {@link Intent}.
     *
     * @param data login result intent
     * @return {@link PassportLoginResult} object
     */
    @NonNull
    public static PassportLoginResult createPassportLoginResult(@NonNull Intent data) {
        // getExtras returns null for an intent without extras. That null is passed to the factory
        // unchanged.
        Bundle bundle = data.getExtras();
        return AccountResult.factory.from(bundle);
    }

    /**
     * Create {@link PassportProperties.Builder} object to configure
     * {@link PassportProperties}
     *
     * @return {@link PassportProperties.Builder} object
     */
    @NonNull
    public static PassportProperties.Builder createPassportPropertiesBuilder() {
        // Returns a new builder on each call.
        return new AccountsProperties.Builder();
    }

}
