/*
 * Creates a StoredId around a PrefsInt. get() builds a new StoredId from the provider on each
 * call, while newInstance wraps a PrefsInt the caller already has.
 */
package ru.yandex.metrica.prefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoredIdFactory implements Factory<StoredId> {
  private final Provider<PrefsInt> provider;

  public StoredIdFactory(Provider<PrefsInt> provider) {
    this.provider = provider;
  }

  public static StoredIdFactory create(Provider<PrefsInt> provider) {
    return new StoredIdFactory(provider);
  }

  public static StoredId newInstance(PrefsInt prefsInt) {
    return new StoredId(prefsInt);
  }

  @Override
  public StoredId get() {
    return newInstance(provider.get());
  }
}
