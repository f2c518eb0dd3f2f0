/*
 * Wraps an application context, resolving the Wi-Fi and connectivity managers once at construction
 * and registering receivers on that same context.
 */
package com.alvavia.discovery3.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings

class SystemServices(val applicationContext: Context) {
    val wifiManager: WifiManager = applicationContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    val connectivityManager: ConnectivityManager = applicationContext.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Read once at construction: before API 23 it is always false, and later permission changes
     * show only in a new instance.
     */
    val canWriteSystemSettings: Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) Settings.System.canWrite(applicationContext) else false

    /**
     * Receivers registered here must be unregistered through unregisterReceiver on this instance;
     * unregistering one never registered throws IllegalArgumentException.
     */
    fun registerReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        applicationContext.registerReceiver(receiver, filter)
    }

    fun unregisterReceiver(receiver: BroadcastReceiver) {
        applicationContext.unregisterReceiver(receiver)
    }
}
