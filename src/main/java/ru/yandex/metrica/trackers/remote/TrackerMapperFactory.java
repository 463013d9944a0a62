/*
 * Creates a new stateless TrackerMapper on each get() or newInstance call.
 */
package ru.yandex.metrica.trackers.remote;

import dagger.internal.Factory;

public final class TrackerMapperFactory implements Factory<TrackerMapper> {
  @Override
  public TrackerMapper get() {
    return newInstance();
  }

  public static TrackerMapper newInstance() {
    return new TrackerMapper();
  }
}
