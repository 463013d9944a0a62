/*
 * A Dagger factory that supplies the paging config by calling the module's providePageConfig.
 */
package ru.yandex.metrica.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.yandex.metrica.ui.paging.core.Paginator;

public final class PageConfigProvider implements Factory<Paginator.PageConfig> {
  private final TrackerModule module;

  public PageConfigProvider(TrackerModule module) {
    this.module = module;
  }

  public static Paginator.PageConfig providePageConfig(TrackerModule module) {
    // A null config throws NullPointerException with this message instead of being handed to a
    // consumer.
    return Preconditions.checkNotNull(module.providePageConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Paginator.PageConfig get() {
    return providePageConfig(module);
  }
}
