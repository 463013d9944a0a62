/*
 * Creates a PrefsInt over a PrefsStore. get() asks the provider for the store and wraps it in a
 * new PrefsInt, and newInstance does the same with a store the caller already holds.
 */
package ru.yandex.metrica.prefs;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.yandex.metrica.tracking.PrefsStore;

public final class PrefsIntFactory implements Factory<PrefsInt> {
  private final Provider<PrefsStore> provider;

  public PrefsIntFactory(Provider<PrefsStore> provider) {
    this.provider = provider;
  }

  public static PrefsIntFactory create(Provider<PrefsStore> provider) {
    return new PrefsIntFactory(provider);
  }

  public static PrefsInt newInstance(PrefsStore prefsStore) {
    return new PrefsInt(prefsStore);
  }

  @Override
  public PrefsInt get() {
    return newInstance(provider.get());
  }
}
