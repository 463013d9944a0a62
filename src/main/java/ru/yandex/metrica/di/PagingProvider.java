package ru.yandex.metrica.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.yandex.metrica.ui.paging.core.Paginator;

public final class PagingProvider implements Factory<Paginator.PageConfig> {
  private final TrackerModule module;

  public PagingProvider(TrackerModule module) {
    this.module = module;
  }

  public static Paginator.PageConfig providePaging(TrackerModule module) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.providePaging(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Paginator.PageConfig get() {
    return providePaging(module);
  }
}
