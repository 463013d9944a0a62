package ru.yandex.metrica.trackers.remote;

import dagger.internal.Factory;

public final class TrackerMapperFactory implements Factory<TrackerMapper> {
  /**
   * Returns a new mapper on each call; the mapper keeps no state.
   */
  public static TrackerMapper newInstance() {
    return new TrackerMapper();
  }
}
