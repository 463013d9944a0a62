package ru.yandex.metrica.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import ru.yandex.metrica.trackers.remote.TrackerRepository;
import ru.yandex.metrica.ui.trackers.TrackersDataSource;

public final class ActiveTrackerStoreFactory implements Factory<TrackersDataSource> {
  private final TrackerModule module;
  private final Provider<TrackerRepository> trackerRepositoryProvider;

  public ActiveTrackerStoreFactory(TrackerModule module, Provider<TrackerRepository> trackerRepositoryProvider) {
    this.module = module;
    this.trackerRepositoryProvider = trackerRepositoryProvider;
  }

  public static TrackersDataSource provideActiveTrackers(TrackerModule module,
      TrackerRepository trackerRepository) {
    // Returns the data source built with false; a null from the module throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideActiveTrackers(trackerRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TrackersDataSource get() {
    return provideActiveTrackers(module, trackerRepositoryProvider.get());
  }
}
