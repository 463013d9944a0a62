/*
 * Supplies AnalyticsTrackerWrapper objects on demand. get() resolves the reporter, the experiments
 * storage and the app helper, then passes them through the static provideAnalyticsTrackerWrapper
 * to PassportModule. No instance is kept, so each get() builds anew.
 */
package com.yandex.passport.di.factory;

import com.yandex.metrica.IReporterInternal;
import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.analytics.AnalyticsTrackerWrapper;
import com.yandex.passport.experiments.ExperimentsStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AnalyticsTrackerWrapperFactory implements Factory<AnalyticsTrackerWrapper> {
  public final PassportModule module;

  /**
   * Supplies the IReporterInternal; the component Builder's setReporter is where a value of this
   * type enters.
   */
  public final Provider<IReporterInternal> apiProvider;

  public final Provider<ExperimentsStorage> experimentsStorageProvider;

  public final Provider<AppContextHelper> passportAppHelperProvider;

  public AnalyticsTrackerWrapperFactory(PassportModule module, Provider<IReporterInternal> apiProvider,
      Provider<ExperimentsStorage> experimentsStorageProvider,
      Provider<AppContextHelper> passportAppHelperProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.experimentsStorageProvider = experimentsStorageProvider;
    this.passportAppHelperProvider = passportAppHelperProvider;
  }

  @Override
  public AnalyticsTrackerWrapper get() {
    // The three providers resolve in argument order, left to right; a failure in one prevents the
    // later ones from being called.
    return provideAnalyticsTrackerWrapper(module, apiProvider.get(), experimentsStorageProvider.get(), passportAppHelperProvider.get());
  }

  public static AnalyticsTrackerWrapperFactory create(PassportModule module,
      Provider<IReporterInternal> apiProvider,
      Provider<ExperimentsStorage> experimentsStorageProvider,
      Provider<AppContextHelper> passportAppHelperProvider) {
    return new AnalyticsTrackerWrapperFactory(module, apiProvider, experimentsStorageProvider, passportAppHelperProvider);
  }

  public static AnalyticsTrackerWrapper provideAnalyticsTrackerWrapper(PassportModule instance,
      IReporterInternal api, ExperimentsStorage experimentsStorage,
      AppContextHelper passportAppHelper) {
    // The module method being called is named provideReporter, although it returns an
    // AnalyticsTrackerWrapper.
    AnalyticsTrackerWrapper analyticsTrackerWrapper = instance.provideReporter(api, experimentsStorage, passportAppHelper);
    // A null from the module is turned into a NullPointerException here rather than being
    // returned.
    Preconditions.checkNotNull(analyticsTrackerWrapper, "Cannot return null from a non-@Nullable @Provides method");
    return analyticsTrackerWrapper;
  }
}
