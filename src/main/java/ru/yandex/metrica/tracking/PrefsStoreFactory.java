/*
 * Dagger factory that builds a PrefsStore from a provided Context.
 */
package ru.yandex.metrica.tracking;

import android.content.Context;

import javax.inject.Provider;

public final class PrefsStoreFactory implements dagger.internal.Factory<PrefsStore> {
  private final Provider<Context> contextProvider;

  public PrefsStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PrefsStore get() {
    // Asks the provider and builds a new PrefsStore on every call; nothing is cached in this
    // factory.
    return newInstance(contextProvider.get());
  }

  public static PrefsStoreFactory create(Provider<Context> contextProvider) {
    return new PrefsStoreFactory(contextProvider);
  }

  public static PrefsStore newInstance(Context context) {
    return new PrefsStore(context);
  }
}
