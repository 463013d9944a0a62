/*
 * Supplies a BasePaginator of Tracker by handing a TrackersDataSource and a page config from its
 * two providers to TrackerModule.provideTrackerPaginator. Each get() asks both providers again, so
 * a new paginator is built per call over whatever data source is bound.
 */
package ru.yandex.metrica.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import ru.yandex.metrica.model.tracker.Tracker;
import ru.yandex.metrica.ui.paging.core.BasePaginator;
import ru.yandex.metrica.ui.paging.core.Paginator;
import ru.yandex.metrica.ui.trackers.TrackersDataSource;

public final class TrackerPaginatorFactory implements Factory<BasePaginator<Tracker>> {
  private final TrackerModule module;
  private final Provider<TrackersDataSource> dataSourceProvider;
  private final Provider<Paginator.PageConfig> pageConfigProvider;

  public TrackerPaginatorFactory(TrackerModule module, Provider<TrackersDataSource> dataSourceProvider, Provider<Paginator.PageConfig> pageConfigProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.pageConfigProvider = pageConfigProvider;
  }

  public static BasePaginator<Tracker> provideTrackerPaginator(TrackerModule module,
      TrackersDataSource dataSource, Paginator.PageConfig pageConfig) {
    // A null paginator throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideTrackerPaginator(dataSource, pageConfig), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BasePaginator<Tracker> get() {
    // The data source is fetched before the page config, following the argument order of
    // provideTrackerPaginator.
    return provideTrackerPaginator(module, dataSourceProvider.get(), pageConfigProvider.get());
  }
}
