/*
 * Mirrors network changes reported by ConnectivityManager into an availability holder. When a
 * network becomes available, is lost or proves unavailable, the holder is asked for the overall
 * connected state and that result is posted.
 */
package com.yandex.passport.network;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
   public final NetworkStateHolder.NetworkAvailabilityLiveData liveData;

   @Override
   public void onAvailable(Network network) {
      super.onAvailable(network);
      // The overall state is read again rather than assumed to be true or false, since losing one
      // network can leave another one still connected.
      NetworkStateHolder.NetworkAvailabilityLiveData data = this.liveData;
      data.postValue(data.isConnected());
   }

   @Override
   public void onLost(Network network) {
      super.onLost(network);
      NetworkStateHolder.NetworkAvailabilityLiveData data = this.liveData;
      data.postValue(data.isConnected());
   }

   @Override
   public void onUnavailable() {
      super.onUnavailable();
      NetworkStateHolder.NetworkAvailabilityLiveData data = this.liveData;
      data.postValue(data.isConnected());
   }

   public NetworkStateCallback(NetworkStateHolder.NetworkAvailabilityLiveData liveData) {
      super();
      this.liveData = liveData;
   }
}
