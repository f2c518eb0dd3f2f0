/*
 * Drives a roam between two access points through Robolectric's Wi-Fi shadow and checks what the
 * app does with it. The app should post a routing event naming the old and new access point and
 * channel, vibrate for 20 ms, and have the activity router turn the event into an in-app
 * notification. The router observer and the roaming subscription must exist before the roam. The
 * connection manager must have reported the first access point before the second is set, so the
 * change is seen as a move between them.
 */
package com.alvavia.usurvey.roaming

import android.Manifest
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Looper
import android.os.Vibrator
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.model.wifi.connection.WifiConnection
import com.alvavia.usurvey.ui.arch.routing.DefaultActivityRouterEventTranslator
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.arch.routing.ViewRouter.EventTranslator.Action
import com.alvavia.usurvey.ui.arch.routing.ViewRouting
import com.alvavia.usurvey.ui.wireless.roaming.WifiRoamingNotificationManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WifiRoamingNotificationTest {

    private val app = RuntimeEnvironment.getApplication() as WifimanApplication
    private val di = app.godKodein.direct
    private val wifiManager = app.getSystemService(Context.WIFI_SERVICE) as WifiManager

    /**
     * Replaces the connection info the WifiManager shadow reports, setting only SSID, BSSID, RSSI
     * and frequency; the SSID is the same on every call, so only the access point, signal and
     * channel change.
     */
    private fun connect(bssid: String, rssi: Int, frequency: Int) = shadowOf(wifiManager).setConnectionInfo(ShadowWifiInfo.newInstance().also {
        shadowOf(it).setSSID("HomeNet")
        shadowOf(it).setBSSID(bssid)
        shadowOf(it).setRssi(rssi)
        shadowOf(it).setFrequency(frequency)
    })

    /**
     * Idles the main looper every 10 ms until the condition holds or 60 seconds pass; it does not
     * fail on a timeout, leaving that to the assertions after it.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    @Test
    fun roamingToAnotherAccessPointPostsTheInAppNotificationAndTicks() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        connect("aa:bb:cc:00:00:01", -70, 2437)
        val events = di.instance<ViewRouter>().observe().ofType(ViewRouting.Event.ApRoamingNotification::class.java).test()
        // what AppInForegroundSynchronizer keeps subscribed while the app is in the foreground
        val roaming = di.instance<WifiRoamingNotificationManager>().subscribeRoamingNotification.subscribe()
        // Waits up to 60 seconds for the manager to report the connection at 2437 MHz, so the roam
        // below starts from a known access point.
        di.instance<WifiConnection.Manager>().connectionState
                .filter { (it as? WifiConnection.State.Connected)?.frequency == 2437 }.firstOrError().timeout(60, TimeUnit.SECONDS).blockingGet()

        // Connection info with a second BSSID, a stronger RSSI and a 5 GHz frequency is what makes
        // this a roam.
        connect("aa:bb:cc:00:00:02", -50, 5180)
        idleUntil { events.valueCount() > 0 }
        val model = events.values().single().params.model
        // Channels follow from the frequency: (2437 - 2407) / 5 gives channel 6, and (5180 - 5000)
        // / 5 gives channel 36. The BSSID set in lower case is shown in upper case.
        assertEquals(listOf("AA:BB:CC:00:00:01", "Channel 6 (2437 MHz)"), listOf(model.from.ap.stringValue(app), model.from.channel.stringValue(app)))
        assertEquals(listOf("AA:BB:CC:00:00:02", "Channel 36 (5180 MHz)"), listOf(model.to.ap.stringValue(app), model.to.channel.stringValue(app)))
        idleUntil { shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating }
        // The shadow records the duration of the last vibration, which must be 20 ms.
        assertEquals(20L, shadowOf(app.getSystemService(Vibrator::class.java)).milliseconds)

        // the activity's router translates it into the in-app notification
        val action = DefaultActivityRouterEventTranslator(di.instance()).translateRouterEventToIntent(events.values()[0]).blockingGet()
        // The translated action must carry the very params of the routed event, so the
        // notification shows the same from and to model.
        assertEquals(events.values()[0].params, (action as Action.ShowInAppNotification<*>).params)
        roaming.dispose()
        events.dispose()
    }
}
