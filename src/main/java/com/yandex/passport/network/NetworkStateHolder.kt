/*
 * LiveData of connectivity; create picks the listener by API level. From Lollipop on it uses a
 * ConnectivityManager network callback; earlier it uses a broadcast receiver for connectivity and
 * Wi-Fi state actions. Each subclass registers its listener in onActive and removes it in
 * onInactive, so listening is tied to having active observers. isConnected reads the active
 * network info and returns false when there is none.
 */
package com.yandex.passport.network

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.MutableLiveData
import com.yandex.passport.account.Logger

/**
 * Description of network state in application.
 *
 */
internal open class NetworkStateHolder(protected val context: Context): MutableLiveData<Boolean>() {

    protected val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun isConnected(): Boolean = connectivityManager.activeNetworkInfo?.isConnected ?: false

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    class NetworkAvailabilityLiveData(context: Context):
        NetworkStateHolder(context) {

        private val networkRequest: NetworkRequest = NetworkRequest.Builder().build()
        /**
         * The callback is given this LiveData so it can post state changes to it.
         */
        private val networkCallback: NetworkStateCallback = NetworkStateCallback(this)

        override fun onActive() {
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
            // Posting the current state right after registering gives new observers a value
            // without waiting for a callback.
            postValue(isConnected())
        }

        override fun onInactive() = connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    class NetworkStateLiveData(context: Context): NetworkStateHolder(context) {

        private val intentFilter: IntentFilter = IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        }

        /**
         * The receiver is given this LiveData so broadcasts can update its value.
         */
        private val receiver = LiveDataConnectivityReceiver(this)

        override fun onActive() {
            context.registerReceiver(receiver, intentFilter)
        }

        override fun onInactive() {
            // unregisterReceiver throws if the receiver is not registered; the failure is only
            // logged so onInactive never propagates it.
            try {
                context.unregisterReceiver(receiver)
            } catch (e: Exception) {
                Logger.error("unregisterReceiver", e)
            }
        }
    }

    companion object {
        fun create(context: Context): NetworkStateHolder {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                NetworkAvailabilityLiveData(context)
            } else {
                NetworkStateLiveData(context)
            }
        }
    }
}
