/*
 * Dagger factory that builds AccountRemover. get pulls a value from each of the four providers on
 * every call and passes them to provideRemover, so every call returns a new AccountRemover.
 */
package com.yandex.passport.accounts.update;

import android.content.Context;

import com.yandex.passport.analytics.EventReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountRemoverFactory implements Factory<AccountRemover> {
    public final Provider<Context> contextProvider;
    public final Provider<Database> accountsRetrieverProvider;
    public final Provider<AccountStorage> accountsUpdaterProvider;
    public final Provider<EventReporter> eventReporterProvider;

    public AccountRemoverFactory(Provider<Context> contextProvider, Provider<Database> accountsRetrieverProvider, Provider<AccountStorage> accountsUpdaterProvider, Provider<EventReporter> eventReporterProvider) {
        this.contextProvider = contextProvider;
        this.accountsRetrieverProvider = accountsRetrieverProvider;
        this.accountsUpdaterProvider = accountsUpdaterProvider;
        this.eventReporterProvider = eventReporterProvider;
    }

    public static AccountRemoverFactory create(Provider<Context> contextProvider, Provider<Database> accountsRetrieverProvider, Provider<AccountStorage> accountsUpdaterProvider, Provider<EventReporter> eventReporterProvider) {
        return new AccountRemoverFactory(contextProvider, accountsRetrieverProvider, accountsUpdaterProvider, eventReporterProvider);
    }

    /**
     * Static construction path; arguments go straight to the AccountRemover constructor in the
     * same order.
     */
    public static AccountRemover provideRemover(Context context, Database database, AccountStorage accountStorage, EventReporter eventReporter) {
        return new AccountRemover(context, database, accountStorage, eventReporter);
    }

    @Override
    public AccountRemover get() {
        return provideRemover(contextProvider.get(), accountsRetrieverProvider.get(), accountsUpdaterProvider.get(), eventReporterProvider.get());
    }
}
