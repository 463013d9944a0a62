/*
 * A Dagger factory that exposes ReportViewModelFactory as the generic ViewModelProvider.Factory.
 * ReportModule hands back the instance it is given, so each get() returns whatever the provider
 * yields at that moment.
 */
package ru.yandex.metrica.ui.report;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.yandex.metrica.ui.report.viewmodel.ReportViewModelFactory;

@SuppressWarnings("JavaDoc")
public final class ReportModuleFactoryProvider implements Factory<ViewModelProvider.Factory> {
  private final ReportModule module;

  private final Provider<ReportViewModelFactory> viewModelFactoryProvider;

  public ReportModuleFactoryProvider(ReportModule module,
      Provider<ReportViewModelFactory> viewModelFactoryProvider) {
    this.module = module;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideViewModelFactory(module, viewModelFactoryProvider.get());
  }

  public static ReportModuleFactoryProvider create(ReportModule module,
      Provider<ReportViewModelFactory> viewModelFactoryProvider) {
    return new ReportModuleFactoryProvider(module, viewModelFactoryProvider);
  }

  /**
   * Static entry point for generated code. If the module returned null, Preconditions.checkNotNull
   * would throw NullPointerException rather than let null reach injection sites.
   */
  public static ViewModelProvider.Factory provideViewModelFactory(ReportModule instance,
      ReportViewModelFactory viewModelFactory) {
    return Preconditions.checkNotNull(instance.provideViewModelFactory(viewModelFactory), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
