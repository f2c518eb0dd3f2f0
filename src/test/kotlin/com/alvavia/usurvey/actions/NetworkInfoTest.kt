package com.alvavia.usurvey.actions

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.alvavia.discovery3.base.JaltatorDiscovery
import com.alvavia.discovery3.base.model.DiscoveryConfig
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.ui.app.discovery.dashboard.DiscoveryDashboardFragment
import com.alvavia.usurvey.ui.app.home.Home
import com.alvavia.usurvey.ui.app.home.HomeFragment
import com.alvavia.usurvey.ui.app.speedtest.dashboard.SpeedtestDashboardFragment
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity
import com.alvavia.usurvey.ui.view.staticViewId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress

/**
 * The network name in the speed-test and discovery section headers opens the system's Wi-Fi
 * settings.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkInfoTest {

    private val app = RuntimeEnvironment.getApplication() as WifimanApplication

    @Test
    fun networkInfoOfTheSpeedtestAndDiscoveryHeadersOpensTheWifiSettings() {
        // the sections' LAN discovery probes this machine only
        JaltatorDiscovery.initialize(app, DiscoveryConfig(probeAddresses = listOf(InetAddress.getByName("127.0.0.1").address)))
        // A sticky broadcast is also delivered to receivers registered later, so screens built
        // afterwards still see the connectivity change.
        app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        app.godKodein.direct.instance<AppUIStateManager>().init().blockingAwait()
        val main = Robolectric.buildActivity(WifimanWrapperActivity::class.java, Home.newIntent().invoke(app)).setup().get()
        val home = main.supportFragmentManager.findFragmentByTag("root_fragment") as HomeFragment

        // Home.screens: speed test, dashboard, Wi-Fi, discovery
        for ((page, section) in listOf(0 to SpeedtestDashboardFragment::class.java, 3 to DiscoveryDashboardFragment::class.java)) {
            home.ui.bottomNavigation.setCurrentItem(page)
            shadowOf(Looper.getMainLooper()).idle()
            // isInstance picks the fragment whose class belongs to the current page, and
            // findViewById with !! fails the test if the toolbar is missing.
            val info = home.childFragmentManager.fragments.single { section.isInstance(it) }
                .requireView().findViewById<View>(staticViewId("networkInfoToolbar"))!!
            // the network name takes the colour of the connection's state
            val name = info.findViewById<TextView>(staticViewId("text"))!!
            // The three ARGB literals are Longs. toInt() keeps their low 32 bits, which gives the
            // same negative Int that TextView reports as currentTextColor.
            val stateColors = listOf(0xFF2E9E44, 0xFFF2A900, 0xFFD32F2F).map { it.toInt() }
            for (attempt in 1..300) {
                shadowOf(Looper.getMainLooper()).idle()
                if (name.currentTextColor in stateColors) break
                Thread.sleep(10)
            }
            // The colour is asserted again after the loop, because the loop ends silently when no
            // state colour appears in time.
            assertTrue(name.currentTextColor in stateColors)
            info.performClick()

            var started: Intent? = null
            for (attempt in 1..300) {
                shadowOf(Looper.getMainLooper()).idle()
                // nextStartedActivity removes the intent it returns, so the second page's loop
                // sees only the intent from its own click.
                started = shadowOf(main).nextStartedActivity
                if (started != null) break
                Thread.sleep(10)
            }
            // started stays null when nothing was started, so its action is null and the equality
            // fails.
            assertEquals(Settings.ACTION_WIFI_SETTINGS, started?.action)
        }
    }
}
