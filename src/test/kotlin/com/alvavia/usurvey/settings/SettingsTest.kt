package com.alvavia.usurvey.settings

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.alvavia.discovery3.base.model.DiscoveryConfig
import com.alvavia.discovery3.base.JaltatorDiscovery
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.model.discovery.mikrotik.MikrotikDiscoveryImpl
import com.alvavia.usurvey.model.discovery.upnp.UpnpImpl
import com.alvavia.usurvey.model.settings.SettingsManager
import com.alvavia.usurvey.ui.app.dashboard.DashboardFragment
import com.alvavia.usurvey.ui.app.home.Home
import com.alvavia.usurvey.ui.app.home.HomeFragment
import com.alvavia.usurvey.ui.app.settings.AppSettingsFragment
import com.alvavia.usurvey.ui.app.support.LegalAndSupportFragment
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity
import com.alvavia.usurvey.ui.arch.window.ScreenOrientation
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
import java.net.InetSocketAddress

/**
 * The dashboard toolbar's Settings and Legal & Support actions, and the screens they open.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val app = RuntimeEnvironment.getApplication() as WifimanApplication
    private val di = app.godKodein.direct

    private fun await(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    private fun screen(intent: Intent): WifimanWrapperActivity =
        Robolectric.buildActivity(WifimanWrapperActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }

    /** Clicks the dashboard toolbar's menu item with the given title and opens the screen it starts. */
    private fun fromDashboardToolbar(title: String): WifimanWrapperActivity {
        // the dashboard's LAN discovery probes this machine only
        val loopback = InetAddress.getByName("127.0.0.1")
        JaltatorDiscovery.initialize(app, DiscoveryConfig(probeAddresses = listOf(loopback.address)))
        UpnpImpl.searchAddress = InetSocketAddress(loopback, 1900)
        MikrotikDiscoveryImpl.probeAddress = loopback
        app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        val main = screen(Home.newIntent().invoke(app))
        val home = main.supportFragmentManager.findFragmentByTag("root_fragment") as HomeFragment
        home.ui.bottomNavigation.setCurrentItem(1)
        shadowOf(Looper.getMainLooper()).idle()
        val toolbar = home.childFragmentManager.fragments.filterIsInstance<DashboardFragment>().single().ui.header.toolbar
        await { (0 until toolbar.menu.size()).any { toolbar.menu.getItem(it).title == title } }
        val item = (0 until toolbar.menu.size()).map { toolbar.menu.getItem(it) }.first { it.title == title }
        assertTrue(toolbar.menu.performIdentifierAction(item.itemId, 0))
        var started: Intent? = null
        await { shadowOf(main).nextStartedActivity?.also { started = it } != null }
        return screen(started!!)
    }

    private fun <V : View> WifimanWrapperActivity.view(name: String): V = findViewById<V>(staticViewId(name))!!

    @Test
    fun settingsFromTheDashboardToolbarOpensTheSettingsScreen() {
        val settings = fromDashboardToolbar("Settings")
        assertTrue(settings.supportFragmentManager.findFragmentByTag("root_fragment") is AppSettingsFragment)
    }

    @Test
    fun portraitLockChosenInSettingsIsStoredAndLocksTheScreen() {
        val store = di.instance<SettingsManager>()
        store.initSettings().blockingAwait()
        val settings = screen(com.alvavia.usurvey.ui.app.settings.AppSettings.INSTANCE.createIntent().invoke(app))
        val portraitLock = settings.view<SwitchCompat>("portraitLock")
        await { portraitLock.visibility == View.VISIBLE && !portraitLock.isChecked }

        portraitLock.performClick()

        await { store.getSettings().blockingGet().screenOrientation == ScreenOrientation.PORTAIT }
        await { settings.isFinishing }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT, screen(shadowOf(settings).nextStartedActivity).requestedOrientation)
    }

    @Test
    fun legalAndSupportFromTheDashboardToolbarOpensThePrivacyPolicyInTheBrowser() {
        val legal = fromDashboardToolbar("Legal and Support")
        assertTrue(legal.supportFragmentManager.findFragmentByTag("root_fragment") is LegalAndSupportFragment)

        val privacyPolicy = legal.view<View>("btnPrivacyPolicy")
        await { privacyPolicy.visibility == View.VISIBLE }
        privacyPolicy.performClick()

        var browser: Intent? = null
        await { shadowOf(legal).nextStartedActivity?.also { browser = it } != null }
        assertEquals(Intent.ACTION_VIEW, browser!!.action)
        assertEquals("https://www.example/legal/privacy", browser!!.dataString)
    }
}
