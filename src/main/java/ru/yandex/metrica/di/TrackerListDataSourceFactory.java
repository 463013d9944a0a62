/*
 * Supplies the tracker list data source. get() pulls a TrackerRepository from its provider and
 * passes it to TrackerModule.provideTrackerListDataSource, which builds a TrackersDataSource with
 * false as its flag, unlike the search variant.
 */
package ru.yandex.metrica.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import ru.yandex.metrica.trackers.remote.TrackerRepository;
import ru.yandex.metrica.ui.trackers.TrackersDataSource;

public final class TrackerListDataSourceFactory implements Factory<TrackersDataSource> {
  private final TrackerModule module;
  private final Provider<TrackerRepository> trackerRepositoryProvider;

  public TrackerListDataSourceFactory(TrackerModule module, Provider<TrackerRepository> trackerRepositoryProvider) {
    this.module = module;
    this.trackerRepositoryProvider = trackerRepositoryProvider;
  }

  public static TrackersDataSource provideTrackerListDataSource(TrackerModule module,
      TrackerRepository trackerRepository) {
    // A null data source throws NullPointerException with this message, so callers never receive
    // null.
    return Preconditions.checkNotNull(module.provideTrackerListDataSource(trackerRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TrackersDataSource get() {
    return provideTrackerListDataSource(module, trackerRepositoryProvider.get());
  }
}
