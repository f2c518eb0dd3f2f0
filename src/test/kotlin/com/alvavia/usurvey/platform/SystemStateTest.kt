/*
 * Checks that the app's permission, location-services and Wi-Fi streams report changes made to
 * Robolectric's system shadows. Each stream is subscribed through a TestObserver and must emit its
 * starting value before anything changes, so any later emission comes from the change. Location
 * and Wi-Fi changes reach the app as broadcasts, and these are delivered only when the paused main
 * looper is idled.
 */
package com.alvavia.usurvey.platform

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Looper
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.model.android.permissions.PermissionsManager
import com.alvavia.usurvey.model.android.settings.SystemSettingsManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SystemStateTest {

    private val app = RuntimeEnvironment.getApplication() as WifimanApplication
    private val di = app.godKodein.direct

    /**
     * Sends the broadcast, then runs the main looper so registered receivers get it before the
     * method returns.
     */
    private fun broadcast(action: String) {
        app.sendBroadcast(Intent(action))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun permissionsLocationAndWifiStateFollowTheSystem() {
        val permissions = di.instance<PermissionsManager>()
        val granted = permissions.grantedPermissions().test()
        // The first emission is the state before the grant: an empty set, as asserted below.
        granted.awaitCount(1)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // the stream subscribes to its trigger on its own thread: repeat until it has taken one
        for (attempt in 1..100) {
            if (granted.valueCount() >= 2) break
            // Each call fires the stream's trigger again; 100 tries 20 ms apart give it about two
            // seconds to emit the granted set.
            permissions.notifyPermissionsStateChanged().blockingAwait()
            TimeUnit.MILLISECONDS.sleep(20)
        }
        assertEquals(setOf<PermissionsManager.Permission>(), granted.values()[0])
        assertEquals(setOf(PermissionsManager.Permission.LOCATION), granted.values()[1])

        val settings = di.instance<SystemSettingsManager>()
        val location = settings.observeLocationServicesEnabledState().test()
        val wifi = settings.observeWifiEnabledState().test()
        location.awaitCount(1)
        wifi.awaitCount(1)

        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Both the GPS and the network provider are turned off, so no location provider is left
        // enabled.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        broadcast(LocationManager.PROVIDERS_CHANGED_ACTION)
        // Wi-Fi is switched off through the app's own setter, and the state-changed broadcast
        // after it is what the stream is expected to react to.
        settings.setWifiEnabledState(false).blockingAwait()
        broadcast(WifiManager.WIFI_STATE_CHANGED_ACTION)

        // awaitCount with a sleeping wait strategy polls for the second value for up to 5000 ms;
        // each stream must then hold exactly true followed by false.
        location.awaitCount(2, { TimeUnit.MILLISECONDS.sleep(10) }, 5000)
        wifi.awaitCount(2, { TimeUnit.MILLISECONDS.sleep(10) }, 5000)
        assertEquals(listOf(true, false), location.values())
        assertEquals(listOf(true, false), wifi.values())
    }
}
