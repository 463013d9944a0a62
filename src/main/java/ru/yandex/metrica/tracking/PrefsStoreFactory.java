package ru.yandex.metrica.tracking;

import android.content.Context;

import l.a.a;

/**
 * Creates a new PrefsStore on every get(); nothing is cached here.
 */
public final class PrefsStoreFactory implements j.b.e<PrefsStore> {
  private final a<Context> contextProvider;

  public PrefsStoreFactory(a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PrefsStore get() {
    // The context is fetched from the provider on each call.
    return newInstance(contextProvider.get());
  }

  public static PrefsStoreFactory create(a<Context> contextProvider) {
    return new PrefsStoreFactory(contextProvider);
  }

  public static PrefsStore newInstance(Context context) {
    return new PrefsStore(context);
  }
}
