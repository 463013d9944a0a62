/*
 * Supplies a TrackerSearchPresenter, built by TrackerModule from a TrackersDataSource and a page
 * config taken from two providers. Each get() asks both providers again and builds a new
 * presenter. Which data source variant arrives depends on how dataSourceProvider is bound.
 */
package ru.yandex.metrica.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import ru.yandex.metrica.ui.paging.core.Paginator;
import ru.yandex.metrica.ui.trackers.TrackerSearchPresenter;
import ru.yandex.metrica.ui.trackers.TrackersDataSource;

public final class TrackerSearchPresenterFactory implements Factory<TrackerSearchPresenter> {
  private final TrackerModule module;
  private final Provider<TrackersDataSource> dataSourceProvider;
  private final Provider<Paginator.PageConfig> pageConfigProvider;

  public TrackerSearchPresenterFactory(TrackerModule module, Provider<TrackersDataSource> dataSourceProvider, Provider<Paginator.PageConfig> pageConfigProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.pageConfigProvider = pageConfigProvider;
  }

  public static TrackerSearchPresenter provideTrackerSearchPresenter(TrackerModule module,
      TrackersDataSource dataSource, Paginator.PageConfig pageConfig) {
    // A null presenter throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideTrackerSearchPresenter(dataSource, pageConfig), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TrackerSearchPresenter get() {
    // The module passes the page config first and the data source second to the
    // TrackerSearchPresenter constructor, which is the reverse of the argument order here.
    return provideTrackerSearchPresenter(module, dataSourceProvider.get(), pageConfigProvider.get());
  }
}
