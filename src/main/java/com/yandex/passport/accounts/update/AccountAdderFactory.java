package com.yandex.passport.accounts.update;

import com.yandex.passport.analytics.EventReporter;

public final class AccountAdderFactory implements j.b.e<AccountAdder> {
    public final l.a.a<AccountStorage> accountsUpdaterProvider;
    public final l.a.a<Database> accountsRetrieverProvider;
    public final l.a.a<EventReporter> eventReporterProvider;

    public AccountAdderFactory(l.a.a<AccountStorage> accountsUpdaterProvider, l.a.a<Database> accountsRetrieverProvider, l.a.a<EventReporter> eventReporterProvider) {
        this.accountsUpdaterProvider = accountsUpdaterProvider;
        this.accountsRetrieverProvider = accountsRetrieverProvider;
        this.eventReporterProvider = eventReporterProvider;
    }

    public static AccountAdderFactory create(l.a.a<AccountStorage> accountsUpdaterProvider, l.a.a<Database> accountsRetrieverProvider, l.a.a<EventReporter> eventReporterProvider) {
        return new AccountAdderFactory(accountsUpdaterProvider, accountsRetrieverProvider, eventReporterProvider);
    }

    public static AccountAdder provideModernizer(AccountStorage accountStorage, Database database, EventReporter eventReporter) {
        return new AccountAdder(accountStorage, database, eventReporter);
    }

    @Override
    public AccountAdder get() {
        return provideModernizer(accountsUpdaterProvider.get(), accountsRetrieverProvider.get(), eventReporterProvider.get());
    }
}
