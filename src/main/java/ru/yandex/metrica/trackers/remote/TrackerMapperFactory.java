package ru.yandex.metrica.trackers.remote;

import ru.yandex.metrica.ui.counters.Factory;

public final class TrackerMapperFactory implements Factory<TrackerMapper> {
  /**
   * Returns a new mapper on each call; the mapper keeps no state.
   */
  public static TrackerMapper newInstance() {
    return new TrackerMapper();
  }
}
