/*
 * Polls the backend for the magic-link status of a LiteTrack on a background thread. It stops when
 * the link becomes enabled, the track's expiry time passes, a non-I/O error occurs, or the
 * MagicLinkViewModel reports its poll job as finished. The poll interval and expiry come from the
 * track, and the view model's default interval is used when the track gives none. Once the link is
 * enabled and polling was not cancelled, the task either passes a track carrying the returned
 * lite-data necessity to the registration callback or logs in and hands the result to the success
 * callback. Errors go through MagicLinkViewModel.reportError.
 */
package com.yandex.passport.a.validation;

import com.yandex.passport.account.Environment;
import com.yandex.passport.account.Logger;
import com.yandex.passport.internal.parcelable.LiteDataNecessity;
import com.yandex.passport.internal.parcelable.LiteDataOptions;
import com.yandex.passport.internal.network.parsers.ApiBackend;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.flow.LiteTrack;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class MagicLinkPollTask implements Runnable {
  public final MagicLinkViewModel viewModel;
  public final LiteTrack track;

  public MagicLinkPollTask(MagicLinkViewModel magicLinkViewModel, LiteTrack liteTrack) {
    this.viewModel = magicLinkViewModel;
    this.track = liteTrack;
  }

  @Override // java.lang.Runnable
  public void run() {
    pollMagicLink();
  }

  public final void pollMagicLink() {
    Environment environment = this.track.getEnvironment();
    ApiBackend backendClient = MagicLinkViewModel.getClientChooser(this.viewModel).requireBackendConfig(environment);
    Intrinsics.checkNotNullExpressionValue(backendClient, "clientChooser.getBackendClient(environment)");
    // A positive track value wins: 3 seconds becomes 3000 ms, while 0 or a negative value falls
    // back to the 1000 ms default.
    long pollInterval = this.track.getPollIntervalSeconds() > 0 ? TimeUnit.SECONDS.toMillis(this.track.getPollIntervalSeconds()) : MagicLinkViewModel.Companion.getPollIntervalMillis();
    long now = MagicLinkViewModel.getClock(this.viewModel).now();
    // expiresAt is an absolute clock time, and 0 disables the expiry check; e.g. now=10000 with an
    // expiry of 60 seconds gives 70000.
    long expiresAt = this.track.getExpiresInSeconds() > 0 ? TimeUnit.SECONDS.toMillis(this.track.getExpiresInSeconds()) + now : 0;
    // only the first failure is reported; I/O failures keep the polling going
    boolean errorReported = false;
    Logger.log("pollInterval=" + pollInterval + " now=" + now + " expiresIn=" + expiresAt);
    // Starts as not enabled, so a first request that fails with an IOException leaves the loop
    // condition true and polling continues.
    LiteDataOptions liteDataOptions = new LiteDataOptions(false, LiteDataNecessity.EMPTY);
    do {
      try {
        // Sleeping comes before each request, so the first status check happens one full interval
        // after start.
        MagicLinkViewModel.getClock(this.viewModel).sleep(pollInterval);
        liteDataOptions = backendClient.getLinkStatus(this.track.getTrackId());
        long now2 = MagicLinkViewModel.getClock(this.viewModel).now();
        Logger.log("now2=" + now2 + " (expiresIn-now2)=" + (expiresAt - now2));
        // Expiry is checked only after a request has returned, so a request already in flight
        // still completes before onError receives the magic_link.expired error.
        if (expiresAt != 0 && now2 > expiresAt) {
          Logger.log("session expired");
          MagicLinkViewModel.getOnError(this.viewModel).invoke(this.track, new AuthError("magic_link.expired", null, 2, null));
          break;
        }
      } catch (Throwable throwable) {
        if (!errorReported) {
          MagicLinkViewModel.reportError(this.viewModel, this.track, throwable);
        }
        // Any other throwable ends the loop, and liteDataOptions keeps the value of the last
        // successful request.
        if (!(throwable instanceof IOException)) {
          break;
        }
        errorReported = true;
      }
    } while (!liteDataOptions.isEnabled() && !MagicLinkViewModel.isPollFinished(this.viewModel));
    // Cancellation is checked again here, so a job cancelled during the last request neither
    // registers nor logs in.
    if (liteDataOptions.isEnabled() && !MagicLinkViewModel.isPollFinished(this.viewModel)) {
      try {
        if (this.track.isRegistrationRequired()) {
          LiteTrack withLiteDataNecessity = this.track.withLiteDataNecessity(liteDataOptions.getLiteDataNecessity());
          MagicLinkViewModel.getOnRegistrationRequired(this.viewModel).invoke(withLiteDataNecessity);
        } else {
          DomikResult authorizeByMagicLink = MagicLinkViewModel.getLoginHelper(this.viewModel).loginWithSmsCode(this.track.getEnvironment(), this.track.getTrackId());
          Intrinsics.checkNotNullExpressionValue(authorizeByMagicLink, "loginHelper.authorizeByM\u2026                        )");
          // Checked once more after the login call, so a cancellation that arrives while logging
          // in suppresses onSuccess.
          if (!MagicLinkViewModel.isPollFinished(this.viewModel)) {
            MagicLinkViewModel.getOnSuccess(this.viewModel).invoke(this.track, authorizeByMagicLink);
          }
        }
      } catch (Throwable throwable) {
        // Failures from the registration callback or from the login are reported the same way as
        // polling failures, with the original track.
        MagicLinkViewModel.reportError(this.viewModel, this.track, throwable);
      }
    }
    // Reached after a break, after the loop ends normally, and after the login or registration
    // step.
    this.viewModel.isLoading.postValue(false);
  }
}
