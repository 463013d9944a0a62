/*
 * Assembles a TrackerRepository from a TrackerApi, a StoredId and a TrackerMapper taken from three
 * providers. Each get() asks all three providers again and builds a new repository.
 */
package ru.yandex.metrica.trackers.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.yandex.metrica.prefs.StoredId;

public final class TrackerRepositoryFactory implements Factory<TrackerRepository> {
  private final Provider<TrackerApi> trackerApiProvider;

  private final Provider<StoredId> storedIdProvider;

  private final Provider<TrackerMapper> trackerMapperProvider;

  public TrackerRepositoryFactory(Provider<TrackerApi> trackerApiProvider, Provider<StoredId> storedIdProvider,
      Provider<TrackerMapper> trackerMapperProvider) {
    this.trackerApiProvider = trackerApiProvider;
    this.storedIdProvider = storedIdProvider;
    this.trackerMapperProvider = trackerMapperProvider;
  }

  @Override
  public TrackerRepository get() {
    return newInstance(trackerApiProvider.get(), storedIdProvider.get(), trackerMapperProvider.get());
  }

  public static TrackerRepository newInstance(Object trackerApi, StoredId storedId, Object trackerMapper) {
    // The Object parameters are cast to TrackerApi and TrackerMapper, so passing any other type
    // throws ClassCastException.
    return new TrackerRepository((TrackerApi) trackerApi, storedId, (TrackerMapper) trackerMapper);
  }
}
