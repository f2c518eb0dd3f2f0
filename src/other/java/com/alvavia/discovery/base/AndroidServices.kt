/*
 * Groups the Android system services that discovery needs: the connectivity and Wi-Fi managers,
 * broadcast intents as flowables, and a network-state stream.
 */
package com.alvavia.discovery.base

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager

import io.reactivex.Flowable

interface AndroidServices {

    val connectivity: ConnectivityManager

    val wifi: WifiManager

    fun intentReceiver(filter: IntentFilter): Flowable<Intent>

    fun networkState(): Flowable<AndroidNetwork>

    companion object {

        // API level 22 (Android 5.1)
        const val NETWORK_MIN_SUPPORTED_API = 22

        // Creates a new AndroidServicesImpl on every call; nothing is cached here.
        fun from(context: Context, systemInfo: SystemInfo): AndroidServices {
            return AndroidServicesImpl(context, systemInfo)
        }
    }
}
