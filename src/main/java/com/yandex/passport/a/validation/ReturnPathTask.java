/*
 * Requests a magic link for a LiteTrack on the task's thread. It builds a return path from the
 * environment's auth-request client id, the app package name and the device id, then calls
 * getMagicLink with the track id and that path. When the response's minimum value is positive, its
 * range is copied into the track. The track and the response's enabled flag then go to the
 * MagicLinkSender's onSuccess, and any Throwable goes to onError with the original track.
 */
package com.yandex.passport.a.validation;

import com.yandex.passport.account.AuthRequest;
import com.yandex.passport.account.Environment;
import com.yandex.passport.account.Logger;
import com.yandex.passport.internal.parcelable.ParsedCounters;
import com.yandex.passport.flow.LiteTrack;

import kotlin.jvm.internal.Intrinsics;

public final class ReturnPathTask implements Runnable {
  public final MagicLinkSender viewModel;
  public final LiteTrack track;

  public ReturnPathTask(MagicLinkSender magicLinkSender, LiteTrack liteTrack) {
    this.viewModel = magicLinkSender;
    this.track = liteTrack;
  }

  @Override // java.lang.Runnable
  public void run() {
    fetchReturnPath();
  }

  public final void fetchReturnPath() {
    LiteTrack withCounters;
    try {
      Environment environment = this.track.getEnvironment();
      String deviceId = this.viewModel.analyticsHelper.getDeviceId();
      if (deviceId == null) {
        // A missing device id is sent as an empty string.
        deviceId = "";
      }
      Intrinsics.checkNotNullExpressionValue(deviceId, "analyticsHelper.deviceId ?: \"\"");
      AuthRequest authRequest = this.viewModel.properties.getAuthRequest(environment);
      // An environment without an auth request throws here, and the catch below passes that throw
      // to onError.
      Intrinsics.checkNotNull(authRequest);
      String clientId = authRequest.getClientId();
      String returnPath = this.viewModel.clientChooser.requireUrlBuilder(environment).buildReturnPath(clientId, this.viewModel.contextUtils.getPackageName(), deviceId);
      Intrinsics.checkNotNullExpressionValue(returnPath, "clientChooser.getFronten\u2026eId\n                    )");
      Logger.log("retpath: " + returnPath);
      ParsedCounters magicLink = this.viewModel.clientChooser.requireBackendConfig(environment).getMagicLink(this.track.getTrackId(), returnPath);
      // For example, min 1 and max 3 give track.withCounters(1, 3), while a min of 0 keeps the
      // track unchanged.
      if (magicLink.getMinValue() > 0) {
        withCounters = this.track.withCounters(magicLink.getMinValue(), magicLink.getMaxValue());
      } else {
        withCounters = this.track;
      }
      this.viewModel.onSuccess.invoke(withCounters, Boolean.valueOf(magicLink.isEnabled()));
    } catch (Throwable throwable) {
      this.viewModel.onError.invoke(this.track, throwable);
    }
    // Posted after either onSuccess or onError has returned.
    this.viewModel.isLoading.postValue(false);
  }
}
