package com.alvavia.usurvey.shell

import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.app.dashboard.DashboardFragment
import com.alvavia.usurvey.ui.app.home.Home
import com.alvavia.usurvey.ui.app.home.HomeFragment
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo

/**
 * The dashboard page of the main screen: the connection it finds through Robolectric's Wi-Fi
 * shadow, in its header, its device rows and its signal chart.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {

    private val app = RuntimeEnvironment.getApplication() as WifimanApplication

    private fun await(condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun dashboardShowsTheWifiConnectionAndItsSignalChart() {
        val wifi = app.getSystemService(WifiManager::class.java)
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also {
            shadowOf(it).setSSID("HomeNet")
            shadowOf(it).setRssi(-58)
            shadowOf(it).setFrequency(5180)
        })
        val activity = Robolectric.buildActivity(WifimanWrapperActivity::class.java, Home.newIntent().invoke(app)).setup().get()
        val home = activity.supportFragmentManager.findFragmentByTag("root_fragment") as HomeFragment

        // Home.screens: SPEEDTEST, DASHBOARD, WIFI, DISCOVERY
        home.ui.bottomNavigation.setCurrentItem(1)
        shadowOf(Looper.getMainLooper()).idle()
        val dashboard = home.childFragmentManager.fragments.filterIsInstance<DashboardFragment>().single()

        val connectionStates = listOf(
            R.string.internet_connection_available,
            R.string.internet_connection_unavailable,
            R.string.internet_connection_check_in_progress
        ).map(app::getString)
        await { texts(dashboard.requireView()).any { it in connectionStates } }
        await { "HomeNet" in texts(dashboard.requireView()) }
        await { app.getString(R.string.wifi_signal) in texts(dashboard.ui.wirelessChartTypeController.root) }
        assertTrue(dashboard.ui.wirelessChart.root.visibility == View.VISIBLE)
    }
}
