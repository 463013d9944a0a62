/*
 * Supplies ResponseParser through BackendModule.createAuthApi, which needs an
 * AnalyticsTrackerWrapper and a Clock. get() reads the wrapper provider first and the clock
 * provider second, then passes both to the module. The static proxyProvideResponseParser accepts
 * the two values directly. A null from the module throws NullPointerException with the fixed
 * message, and no instance is kept between calls.
 */
package com.yandex.passport.di.factory;

import com.yandex.passport.account.Clock;
import com.yandex.passport.analytics.AnalyticsTrackerWrapper;
import com.yandex.passport.network.ResponseParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ResponseParserFactory implements Factory<ResponseParser> {
  public final BackendModule backendModule;

  public final Provider<AnalyticsTrackerWrapper> analyticsTrackerWrapperProvider;

  /**
   * The Clock reaches the module under the parameter name serverSettings and is passed on
   * unchanged to ResponseParser.
   */
  public final Provider<Clock> clockProvider;

  public ResponseParserFactory(
      BackendModule backendModule,
      Provider<AnalyticsTrackerWrapper> analyticsTrackerWrapperProvider,
      Provider<Clock> clockProvider) {
    this.backendModule = backendModule;
    this.analyticsTrackerWrapperProvider = analyticsTrackerWrapperProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public ResponseParser get() {
    return Preconditions.checkNotNull(
        backendModule.createAuthApi(analyticsTrackerWrapperProvider.get(), clockProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ResponseParserFactory create(
      BackendModule backendModule,
      Provider<AnalyticsTrackerWrapper> analyticsTrackerWrapperProvider,
      Provider<Clock> clockProvider) {
    return new ResponseParserFactory(backendModule, analyticsTrackerWrapperProvider, clockProvider);
  }

  public static ResponseParser proxyProvideResponseParser(
      BackendModule instance,
      AnalyticsTrackerWrapper analyticsTrackerWrapper,
      Clock clock) {
    // Applies the same non-null rule as get(), so direct callers see the same failure when the
    // result is null.
    return Preconditions.checkNotNull(
        instance.createAuthApi(analyticsTrackerWrapper, clock),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
