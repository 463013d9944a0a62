/*
 * Wires BackendModule.createRequestHelper into Dagger as a Factory for RequestHelper. get() pulls
 * an AnalyticsTrackerWrapper from its provider and lets the module build a new helper around it.
 * The static proxyProvideRequestHelper takes the wrapper directly. Either path throws
 * NullPointerException if the module returns null.
 */
package com.yandex.passport.di.factory;

import com.yandex.passport.analytics.AnalyticsTrackerWrapper;
import com.yandex.passport.analytics.RequestHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RequestHelperFactory implements Factory<RequestHelper> {
  public final BackendModule backendModule;

  /**
   * The wrapper it yields becomes the module method's credentialsProvider parameter, which is the
   * only argument RequestHelper receives.
   */
  public final Provider<AnalyticsTrackerWrapper> analyticsTrackerWrapperProvider;

  public RequestHelperFactory(
      BackendModule backendModule, Provider<AnalyticsTrackerWrapper> analyticsTrackerWrapperProvider) {
    this.backendModule = backendModule;
    this.analyticsTrackerWrapperProvider = analyticsTrackerWrapperProvider;
  }

  @Override
  public RequestHelper get() {
    // Every call builds a new RequestHelper, so two get() calls never return the same instance.
    return Preconditions.checkNotNull(
        backendModule.createRequestHelper(analyticsTrackerWrapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RequestHelperFactory create(
      BackendModule backendModule, Provider<AnalyticsTrackerWrapper> analyticsTrackerWrapperProvider) {
    return new RequestHelperFactory(backendModule, analyticsTrackerWrapperProvider);
  }

  public static RequestHelper proxyProvideRequestHelper(
      BackendModule instance, AnalyticsTrackerWrapper analyticsTrackerWrapper) {
    return Preconditions.checkNotNull(
        instance.createRequestHelper(analyticsTrackerWrapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
