/*
 * Exposes Wi-Fi availability as an RxJava Observable of NetworkResponse. On subscription, when
 * network selection is available, a callback for Wi-Fi transport is registered with
 * ConnectivityManager. Each network that becomes available is emitted wrapped in a TargetNetwork,
 * and each loss is emitted as a null network. Disposing the subscription unregisters the callback.
 * When selection is unavailable, the Observable emits nothing and never completes.
 */
package com.alvavia.discovery3.server.lan.net.wifi

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import com.alvavia.discovery3.base.JaltatorDiscovery
import io.reactivex.Observable

class WifiNetworkManager {

    @SuppressLint("NewApi")
    fun observeWifiNetwork(): Observable<NetworkResponse> {
        // Each subscriber registers its own callback, so two subscribers mean two registrations.
        return Observable.create { subscriber ->
            if (isNetworkSelectionAvailable()) {
                val connectivityManager = JaltatorDiscovery.systemServices.connectivityManager
                val networkRequest = NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build()
                val networkCallback = object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        super.onAvailable(network)
                        subscriber.onNext(NetworkResponse(TargetNetwork(network, connectivityManager)))
                    }

                    override fun onLost(network: Network) {
                        super.onLost(network)
                        subscriber.onNext(NetworkResponse(null))
                    }
                }
                connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
                subscriber.setCancellable { connectivityManager.unregisterNetworkCallback(networkCallback) }
            }
        }
    }

    // On Android 6.0 the WriteSettings permission is needed to switch networks,
    // so network selection is unavailable until it has been granted
    fun isNetworkSelectionAvailable(): Boolean {
        return (!isWriteSettingsPermissionRequired()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
    }

    private fun isWriteSettingsPermissionRequired(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only the exact release string "6.0" counts, so 6.0.1 and later releases never
            // require the permission here.
            return Build.VERSION.RELEASE == "6.0" && !JaltatorDiscovery.systemServices.canWriteSystemSettings
        }
        return false
    }

}
