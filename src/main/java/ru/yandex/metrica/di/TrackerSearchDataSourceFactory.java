/*
 * Supplies the search data source. get() takes a TrackerRepository from its provider and passes it
 * to TrackerModule.provideTrackerSearchDataSource, which builds a TrackersDataSource with true as
 * its flag; that flag is the one difference from the list variant.
 */
package ru.yandex.metrica.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import ru.yandex.metrica.trackers.remote.TrackerRepository;
import ru.yandex.metrica.ui.trackers.TrackersDataSource;

public final class TrackerSearchDataSourceFactory implements Factory<TrackersDataSource> {
  private final TrackerModule module;
  private final Provider<TrackerRepository> trackerRepositoryProvider;

  public TrackerSearchDataSourceFactory(TrackerModule module, Provider<TrackerRepository> trackerRepositoryProvider) {
    this.module = module;
    this.trackerRepositoryProvider = trackerRepositoryProvider;
  }

  public static TrackersDataSource provideTrackerSearchDataSource(TrackerModule module,
      TrackerRepository trackerRepository) {
    // A null data source throws NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(module.provideTrackerSearchDataSource(trackerRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TrackersDataSource get() {
    return provideTrackerSearchDataSource(module, trackerRepositoryProvider.get());
  }
}
