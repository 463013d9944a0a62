package com.yandex.passport.accounts.update;

import android.content.Context;

import com.yandex.passport.analytics.EventReporter;

public final class AccountRemoverFactory implements j.b.e<AccountRemover> {
    public final l.a.a<Context> contextProvider;
    public final l.a.a<Database> accountsRetrieverProvider;
    public final l.a.a<AccountStorage> accountsUpdaterProvider;
    public final l.a.a<EventReporter> eventReporterProvider;

    public AccountRemoverFactory(l.a.a<Context> contextProvider, l.a.a<Database> accountsRetrieverProvider, l.a.a<AccountStorage> accountsUpdaterProvider, l.a.a<EventReporter> eventReporterProvider) {
        this.contextProvider = contextProvider;
        this.accountsRetrieverProvider = accountsRetrieverProvider;
        this.accountsUpdaterProvider = accountsUpdaterProvider;
        this.eventReporterProvider = eventReporterProvider;
    }

    public static AccountRemoverFactory create(l.a.a<Context> contextProvider, l.a.a<Database> accountsRetrieverProvider, l.a.a<AccountStorage> accountsUpdaterProvider, l.a.a<EventReporter> eventReporterProvider) {
        return new AccountRemoverFactory(contextProvider, accountsRetrieverProvider, accountsUpdaterProvider, eventReporterProvider);
    }

    public static AccountRemover provideRemover(Context context, Database database, AccountStorage accountStorage, EventReporter eventReporter) {
        return new AccountRemover(context, database, accountStorage, eventReporter);
    }

    @Override
    public AccountRemover get() {
        return provideRemover(contextProvider.get(), accountsRetrieverProvider.get(), accountsUpdaterProvider.get(), eventReporterProvider.get());
    }
}
