package ru.yandex.metrica.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.yandex.metrica.trackers.remote.TrackerRepository;
import ru.yandex.metrica.ui.trackers.TrackersDataSource;

public final class ActiveTrackerStoreFactory implements Factory<TrackersDataSource> {
  public static TrackersDataSource provideActiveTrackers(TrackerModule module,
      TrackerRepository trackerRepository) {
    // Returns the data source built with false; a null from the module throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideActiveTrackers(trackerRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
