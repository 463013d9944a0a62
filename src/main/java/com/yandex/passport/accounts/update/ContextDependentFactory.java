/*
 * Supplies Accounts objects to Dagger: get() resolves a Context and a PreferencesHelper from its
 * two providers and hands them to the Accounts constructor through newInstance.
 */
package com.yandex.passport.accounts.update;

import android.content.Context;

import com.yandex.passport.database.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextDependentFactory implements Factory<Accounts> {
    public final Provider<Context> context;
    public final Provider<PreferencesHelper> dependencyProvider;

    public ContextDependentFactory(Provider<Context> context, Provider<PreferencesHelper> dependencyProvider) {
        this.context = context;
        this.dependencyProvider = dependencyProvider;
    }

    public static ContextDependentFactory create(Provider<Context> context, Provider<PreferencesHelper> dependencyProvider) {
        return new ContextDependentFactory(context, dependencyProvider);
    }

    public static Accounts newInstance(Context context, PreferencesHelper preferencesHelper) {
        return new Accounts(context, preferencesHelper);
    }

    @Override
    public Accounts get() {
        // A new Accounts is built on every call; no instance is cached here.
        return newInstance(context.get(), dependencyProvider.get());
    }
}
