/*
 * Stand-in for rxbonjour's Android platform (see ../../RxBonjour.kt): the address browsed is this
 * device's Wi-Fi address, as WifiManager reports it.
 */
package de.mannodermaus.rxbonjour.platforms.android

import android.content.Context
import android.net.wifi.WifiManager
import de.mannodermaus.rxbonjour.Platform
import java.net.InetAddress

class AndroidPlatform private constructor(private val context: Context) : Platform {

    @Suppress("DEPRECATION")
    override fun getWifiAddress(): InetAddress {
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val ip = wifi.connectionInfo.ipAddress
        // No Wi-Fi address: browse this device itself rather than every interface (0.0.0.0)
        if (ip == 0) return InetAddress.getLoopbackAddress()
        // WifiInfo keeps the address little-endian
        return InetAddress.getByAddress(byteArrayOf(ip.toByte(), (ip shr 8).toByte(), (ip shr 16).toByte(), (ip shr 24).toByte()))
    }

    companion object {
        @JvmStatic
        fun create(context: Context): Platform = AndroidPlatform(context)
    }
}
