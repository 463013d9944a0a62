/*
 * Dagger factory that builds AccountAdder from three providers. get resolves each Provider at call
 * time and passes the results to provideModernizer, so every get call builds a new AccountAdder.
 */
package com.yandex.passport.accounts.update;

import com.yandex.passport.analytics.EventReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountAdderFactory implements Factory<AccountAdder> {
    public final Provider<AccountStorage> accountsUpdaterProvider;
    public final Provider<Database> accountsRetrieverProvider;
    public final Provider<EventReporter> eventReporterProvider;

    public AccountAdderFactory(Provider<AccountStorage> accountsUpdaterProvider, Provider<Database> accountsRetrieverProvider, Provider<EventReporter> eventReporterProvider) {
        this.accountsUpdaterProvider = accountsUpdaterProvider;
        this.accountsRetrieverProvider = accountsRetrieverProvider;
        this.eventReporterProvider = eventReporterProvider;
    }

    public static AccountAdderFactory create(Provider<AccountStorage> accountsUpdaterProvider, Provider<Database> accountsRetrieverProvider, Provider<EventReporter> eventReporterProvider) {
        return new AccountAdderFactory(accountsUpdaterProvider, accountsRetrieverProvider, eventReporterProvider);
    }

    /**
     * Static construction path that takes the dependencies directly without any Provider.
     */
    public static AccountAdder provideModernizer(AccountStorage accountStorage, Database database, EventReporter eventReporter) {
        return new AccountAdder(accountStorage, database, eventReporter);
    }

    @Override
    public AccountAdder get() {
        return provideModernizer(accountsUpdaterProvider.get(), accountsRetrieverProvider.get(), eventReporterProvider.get());
    }
}
