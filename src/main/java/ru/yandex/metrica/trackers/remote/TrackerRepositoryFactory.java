package ru.yandex.metrica.trackers.remote;

import dagger.internal.Factory;

import ru.yandex.metrica.prefs.StoredId;

public final class TrackerRepositoryFactory implements Factory<TrackerRepository> {
  public static TrackerRepository newInstance(Object trackerApi, StoredId storedId, Object trackerMapper) {
    // Arguments of any other type throw ClassCastException here rather than failing at compile
    // time.
    return new TrackerRepository((TrackerApi) trackerApi, storedId, (TrackerMapper) trackerMapper);
  }
}
