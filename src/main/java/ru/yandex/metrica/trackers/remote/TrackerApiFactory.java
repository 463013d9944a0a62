/*
 * Creates a TrackerApi around an AuthDependency. Each get() fetches the dependency from its
 * provider and builds a new client, which is the same path newInstance takes when it is given the
 * dependency directly.
 */
package ru.yandex.metrica.trackers.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.yandex.metrica.auth.AuthDependency;

public final class TrackerApiFactory implements Factory<TrackerApi> {
  private final Provider<AuthDependency> authDependencyProvider;

  public TrackerApiFactory(Provider<AuthDependency> authDependencyProvider) {
    this.authDependencyProvider = authDependencyProvider;
  }

  @Override
  public TrackerApi get() {
    return newInstance(authDependencyProvider.get());
  }

  public static TrackerApi newInstance(AuthDependency authDependency) {
    return new TrackerApi(authDependency);
  }
}
