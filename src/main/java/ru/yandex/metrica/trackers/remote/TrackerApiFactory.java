package ru.yandex.metrica.trackers.remote;

import dagger.internal.Factory;

import ru.yandex.metrica.auth.AuthDependency;

public final class TrackerApiFactory implements Factory<TrackerApi> {
  public static TrackerApi newInstance(AuthDependency authDependency) {
    // Each call builds a new client around the given auth dependency.
    return new TrackerApi(authDependency);
  }
}
