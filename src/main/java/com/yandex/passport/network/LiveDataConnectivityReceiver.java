/*
 * Refreshes a connectivity holder on every broadcast it receives. The intent's contents are
 * ignored: the holder's own isConnected result is written back through setValue, so the stored
 * value follows the current state.
 */
package com.yandex.passport.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class LiveDataConnectivityReceiver extends BroadcastReceiver {
   public final NetworkStateHolder.NetworkStateLiveData liveData;

   @Override
   public void onReceive(Context context, Intent intent) {
      NetworkStateHolder.NetworkStateLiveData data = this.liveData;
      data.setValue(data.isConnected());
   }

   public LiveDataConnectivityReceiver(NetworkStateHolder.NetworkStateLiveData liveData) {
      super();
      this.liveData = liveData;
   }
}
