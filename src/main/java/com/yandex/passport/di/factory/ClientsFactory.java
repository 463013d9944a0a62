/*
 * Supplies Clients objects. get() takes a Context from the held provider and passes it, with the
 * PassportModule, to provideContextInfo. That method calls the module's method of the same name,
 * turns a null result into a NullPointerException and returns a new Clients built on that Context.
 */
package com.yandex.passport.di.factory;

import android.content.Context;

import com.yandex.passport.database.Clients;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClientsFactory implements Factory<Clients> {
  public final PassportModule module;
  public final Provider<Context> contextProvider;

  public ClientsFactory(PassportModule module, 
                                    Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ClientsFactory create(PassportModule module, 
      Provider<Context> contextProvider) {
    return new ClientsFactory(module, contextProvider);
  }

  public static Clients provideContextInfo(PassportModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideContextInfo(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public Clients get() {
    return provideContextInfo(module, contextProvider.get());
  }
}
