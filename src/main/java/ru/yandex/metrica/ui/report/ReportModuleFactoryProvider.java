package ru.yandex.metrica.ui.report;

import androidx.lifecycle.ViewModelProvider;

import j.b.e;
import j.b.h_2;

import l.a.a;

import ru.yandex.metrica.ui.report.viewmodel.ReportViewModelFactory;

/**
 * Supplies the ViewModelProvider.Factory. Because ReportModule returns its argument, this is the
 * ReportViewModelFactory itself.
 */
@SuppressWarnings("JavaDoc")
public final class ReportModuleFactoryProvider implements e<ViewModelProvider.Factory> {
  private final ReportModule module;

  private final a<ReportViewModelFactory> viewModelFactoryProvider;

  public ReportModuleFactoryProvider(ReportModule module,
      a<ReportViewModelFactory> viewModelFactoryProvider) {
    this.module = module;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The factory is looked up on each call, and nothing is held here.
    return provideViewModelFactory(module, viewModelFactoryProvider.get());
  }

  public static ReportModuleFactoryProvider create(ReportModule module,
      a<ReportViewModelFactory> viewModelFactoryProvider) {
    return new ReportModuleFactoryProvider(module, viewModelFactoryProvider);
  }

  public static ViewModelProvider.Factory provideViewModelFactory(ReportModule instance,
      ReportViewModelFactory viewModelFactory) {
    // Null is not an allowed result here, as the message states.
    return h_2.a(instance.provideViewModelFactory(viewModelFactory), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
