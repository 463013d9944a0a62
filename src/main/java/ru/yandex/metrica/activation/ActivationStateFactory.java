/*
 * Dagger factory for ActivationState. get() asks each provider for a PrefsStore and a DateRange
 * and passes them to newInstance. Because newInstance always uses new, every get() call builds a
 * separate ActivationState, even if the providers hand back the same store or range.
 */
package ru.yandex.metrica.activation;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.yandex.metrica.tracking.PrefsStore;

public final class ActivationStateFactory implements Factory<ActivationState> {
    private final Provider<PrefsStore> storeProvider;
    private final Provider<DateRange> rangeProvider;

    public ActivationStateFactory(Provider<PrefsStore> storeProvider, Provider<DateRange> rangeProvider) {
        this.storeProvider = storeProvider;
        this.rangeProvider = rangeProvider;
    }

    public static ActivationStateFactory create(Provider<PrefsStore> storeProvider, Provider<DateRange> rangeProvider) {
        return new ActivationStateFactory(storeProvider, rangeProvider);
    }

    public static ActivationState newInstance(PrefsStore store, DateRange range) {
        return new ActivationState(store, range);
    }

    @Override
    public ActivationState get() {
        return newInstance(this.storeProvider.get(), this.rangeProvider.get());
    }
}
