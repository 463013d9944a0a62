/*
 * Owns magic-link polling. startPolling wraps a MagicLinkPollTask in an async request, passes it
 * to the inherited addCanceller and keeps it as pollJob, and cancel() cancels that request. The
 * task reaches this view model's backend chooser, clock, login controller and callbacks through
 * the static accessors below. Between its steps it checks isPollFinished, so a cancelled job stops
 * further callbacks. Task errors are mapped to AuthError values by DomikErrors and passed to
 * onError with the track. showLoading sets the inherited isLoading flag, and the task posts false
 * when it ends.
 */
package com.yandex.passport.a.validation;

import com.yandex.passport.account.Clock;
import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.asynctask.CancelableRequest;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.flow.DomikErrors;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.flow.LiteTrack;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MagicLinkViewModel extends BaseViewModel {
  public static final Companion Companion = new Companion(null);
  /**
   * Equals 1000 ms and applies when the track's poll interval is not positive.
   */
  public static final long DEFAULT_POLL_INTERVAL_MS = TimeUnit.SECONDS.toMillis(1);
  public final EnvironmentUrlProviders clientChooser;
  public final LoginController loginHelper;
  public final Clock clock;
  public final DomikErrors errors;
  /**
   * Receives the track and the login result once the link is enabled and registration is not
   * required.
   */
  public final Function2<LiteTrack, DomikResult, Unit> onSuccess;
  /**
   * Receives mapped task errors and also the expiry error, which the task builds itself without
   * going through DomikErrors.
   */
  public final Function2<LiteTrack, AuthError, Unit> onError;
  /**
   * Receives the track updated with the lite-data necessity when the track requires registration.
   */
  public final Function1<LiteTrack, Unit> onRegistrationRequired;
  /**
   * Stays null until startPolling runs; each later call replaces it.
   */
  public CancelableRequest pollJob;

  /**
   * Gives the poll task access to the default interval.
   */
  public static final class Companion {

    public Companion(DefaultConstructorMarker marker) {
    }

    public final long getPollIntervalMillis() {
      return MagicLinkViewModel.DEFAULT_POLL_INTERVAL_MS;
    }
  }

  public MagicLinkViewModel(EnvironmentUrlProviders environmentUrlProviders, LoginController loginController, Clock clock, DomikErrors domikErrors, Function2<? super LiteTrack, ? super DomikResult, Unit> onSuccess, Function2<? super LiteTrack, ? super AuthError, Unit> onError, Function1<? super LiteTrack, Unit> onRegistrationRequired) {
    Intrinsics.checkNotNullParameter(environmentUrlProviders, "clientChooser");
    Intrinsics.checkNotNullParameter(loginController, "loginHelper");
    Intrinsics.checkNotNullParameter(clock, "clock");
    Intrinsics.checkNotNullParameter(domikErrors, "errors");
    Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
    Intrinsics.checkNotNullParameter(onError, "onError");
    Intrinsics.checkNotNullParameter(onRegistrationRequired, "onRegistrationRequired");
    this.clientChooser = environmentUrlProviders;
    this.loginHelper = loginController;
    this.clock = clock;
    this.errors = domikErrors;
    this.onSuccess = (Function2<LiteTrack, DomikResult, Unit>) onSuccess;
    this.onError = (Function2<LiteTrack, AuthError, Unit>) onError;
    this.onRegistrationRequired = (Function1<LiteTrack, Unit>) onRegistrationRequired;
  }

  /**
   * The static accessors below let MagicLinkPollTask read this view model's collaborators and
   * state.
   */
  public static final EnvironmentUrlProviders getClientChooser(MagicLinkViewModel magicLinkViewModel) {
    return magicLinkViewModel.clientChooser;
  }

  public static final Clock getClock(MagicLinkViewModel magicLinkViewModel) {
    return magicLinkViewModel.clock;
  }

  public static final LoginController getLoginHelper(MagicLinkViewModel magicLinkViewModel) {
    return magicLinkViewModel.loginHelper;
  }

  public static final Function2 getOnError(MagicLinkViewModel magicLinkViewModel) {
    return magicLinkViewModel.onError;
  }

  public static final Function1 getOnRegistrationRequired(MagicLinkViewModel magicLinkViewModel) {
    return magicLinkViewModel.onRegistrationRequired;
  }

  public static final Function2 getOnSuccess(MagicLinkViewModel magicLinkViewModel) {
    return magicLinkViewModel.onSuccess;
  }

  public static final boolean isPollFinished(MagicLinkViewModel magicLinkViewModel) {
    return magicLinkViewModel.isJobFinished();
  }

  public static final void reportError(MagicLinkViewModel magicLinkViewModel, LiteTrack liteTrack, Throwable throwable) {
    magicLinkViewModel.notifyError(liteTrack, throwable);
  }

  /**
   * Returns true when no job is stored or when the stored job reports it is cancelled; before
   * startPolling it returns true.
   */
  private final boolean isJobFinished() {
    CancelableRequest cancelableRequest = this.pollJob;
    if (cancelableRequest != null) {
      return cancelableRequest.isCancelled();
    }
    return true;
  }

  public final void showLoading() {
    this.isLoading.postValue(true);
  }

  /**
   * Does nothing if polling was never started.
   */
  public final void cancel() {
    CancelableRequest cancelableRequest = this.pollJob;
    if (cancelableRequest != null) {
      cancelableRequest.cancel();
    }
  }

  /**
   * Each call starts a new task and overwrites pollJob, so every running task then follows the
   * cancellation state of the newest job.
   */
  public final void startPolling(LiteTrack liteTrack) {
    Intrinsics.checkNotNullParameter(liteTrack, "currentTrack");
    CancelableRequest task = AsyncTaskFactory.fromRunnable(new MagicLinkPollTask(this, liteTrack));
    Intrinsics.checkNotNullExpressionValue(task, "executeAsync(({\n\n       \u2026tValue(false)\n        }))");
    addCanceller(task);
    this.pollJob = task;
  }

  /**
   * Used for both polling and login failures; the throwable is converted by DomikErrors before
   * onError is called with the same track.
   */
  private final void notifyError(LiteTrack liteTrack, Throwable throwable) {
    Function2<LiteTrack, AuthError, Unit> errorCallback = this.onError;
    AuthError exceptionToErrorCode = this.errors.exceptionToErrorCode(throwable);
    Intrinsics.checkNotNullExpressionValue(exceptionToErrorCode, "errors.exceptionToErrorCode(throwable)");
    errorCallback.invoke(liteTrack, exceptionToErrorCode);
  }
}
