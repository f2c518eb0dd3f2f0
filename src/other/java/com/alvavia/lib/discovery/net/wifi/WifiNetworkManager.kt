/*
 * Turns Wi-Fi availability into an Rx stream of TargetNetwork wrappers that can be used to bind
 * sockets. Subscribing registers a Wi-Fi-only network callback. It emits a wrapped network on each
 * onAvailable and an empty response on each onLost, and disposing the subscription unregisters it.
 * When network selection is judged unavailable, the stream emits nothing and never terminates.
 */
package com.alvavia.lib.discovery.net.wifi

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.provider.Settings
import io.reactivex.Observable

class WifiNetworkManager {
    /**
     * Suppressed because the newer connectivity APIs are only reached after
     * isNetworkSelectionAvailable has checked for LOLLIPOP.
     */
    @SuppressLint("NewApi")
    fun observeWifiNetwork(context: Context): Observable<NetworkResponse> = Observable.create<NetworkResponse> { subscriber ->
        if (isNetworkSelectionAvailable(context)) {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkRequest = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build()

            val networkCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    subscriber.onNext(NetworkResponse(TargetNetwork(network, connectivityManager)))
                }

                override fun onLost(network: Network?) {
                    super.onLost(network)
                    subscriber.onNext(NetworkResponse(null))
                }
            }

            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
            subscriber.setCancellable { connectivityManager.unregisterNetworkCallback(networkCallback) }
        }
    }

    fun isNetworkSelectionAvailable(context: Context) =
        !isWriteSettingsPermissionRequired(context) &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    /**
     * True only on devices that report release exactly "6.0" and have not granted write-settings
     * access; other versions never require it.
     */
    private fun isWriteSettingsPermissionRequired(context: Context) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.RELEASE == "6.0")
            !Settings.System.canWrite(context)
        else
            false
}
