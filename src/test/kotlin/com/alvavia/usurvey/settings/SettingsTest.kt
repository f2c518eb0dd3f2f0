/*
 * Opens WifimanWrapperActivity screens under Robolectric to check the dashboard toolbar's Settings
 * and Legal & Support entries. It also checks what those screens do: store the portrait lock, open
 * the privacy policy in a browser, share the support info as a file and open a mail composer.
 * Screen work runs on the paused main looper while the app's streams run on other threads, so each
 * check polls with await, which idles the looper between tries. Flows that start another app first
 * register one through installAppFor or the package manager shadow, so the intent has an activity
 * to resolve to.
 */
package com.alvavia.usurvey.settings

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.alvavia.discovery3.base.model.DiscoveryConfig
import com.alvavia.discovery3.base.JaltatorDiscovery
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.intents.installAppFor
import com.alvavia.usurvey.model.discovery.mikrotik.MikrotikDiscoveryImpl
import com.alvavia.usurvey.model.discovery.upnp.UpnpImpl
import com.alvavia.usurvey.model.session.SessionManager
import com.alvavia.usurvey.model.settings.SettingsManager
import com.alvavia.usurvey.ui.app.dashboard.DashboardFragment
import com.alvavia.usurvey.ui.app.home.Home
import com.alvavia.usurvey.ui.app.home.HomeFragment
import com.alvavia.usurvey.ui.app.settings.AppSettingsFragment
import com.alvavia.usurvey.ui.app.support.LegalAndSupport
import com.alvavia.usurvey.ui.app.support.LegalAndSupportFragment
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.arch.routing.ViewRouting
import com.alvavia.usurvey.ui.arch.window.ScreenOrientation
import com.alvavia.usurvey.ui.view.staticViewId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * The dashboard toolbar's Settings and Legal & Support actions, and the screens they open.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val app = RuntimeEnvironment.getApplication() as WifimanApplication
    private val di = app.godKodein.direct

    /**
     * Polls up to 500 times, 10 ms apart, idling the main looper before each check; after about
     * five seconds the final assertTrue fails the test if the condition is still false.
     */
    private fun await(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    /**
     * setup drives the activity through create, start and resume, and the idle runs what those
     * steps posted. The controller is returned so callers can later pause, stop or destroy the
     * activity.
     */
    private fun open(intent: Intent) =
        Robolectric.buildActivity(WifimanWrapperActivity::class.java, intent).setup()
            .also { shadowOf(Looper.getMainLooper()).idle() }

    private fun screen(intent: Intent): WifimanWrapperActivity = open(intent).get()

    /** Clicks the dashboard toolbar's menu item with the given title and opens the screen it starts. */
    private fun fromDashboardToolbar(title: String): WifimanWrapperActivity {
        // the dashboard's LAN discovery probes this machine only
        val loopback = InetAddress.getByName("127.0.0.1")
        // Discovery, the UPnP search address (port 1900) and the MikroTik probe address are set on
        // the classes themselves, before the main screen starts discovery.
        JaltatorDiscovery.initialize(app, DiscoveryConfig(probeAddresses = listOf(loopback.address)))
        UpnpImpl.searchAddress = InetSocketAddress(loopback, 1900)
        MikrotikDiscoveryImpl.probeAddress = loopback
        // A sticky broadcast is handed to receivers as soon as they register, so the main screen
        // sees a connectivity change when it starts.
        app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // the session setup stores the UI state before the main screen opens, as the splash does
        com.alvavia.usurvey.WifimanApplication.instance.godKodein.direct.instance<com.alvavia.usurvey.model.ui.state.AppUIStateManager>().init().blockingAwait()
        val mainScreen = open(Home.newIntent().invoke(app))
        val main = mainScreen.get()
        val home = main.supportFragmentManager.findFragmentByTag("root_fragment") as HomeFragment
        // Index 1 of the bottom navigation is the dashboard page; idling lets the fragment switch
        // finish before its toolbar is looked up.
        home.ui.bottomNavigation.setCurrentItem(1)
        shadowOf(Looper.getMainLooper()).idle()
        val toolbar = home.childFragmentManager.fragments.filterIsInstance<DashboardFragment>().single().ui.header.toolbar
        // The toolbar menu may not yet hold the item when the page appears, so the test waits for
        // a matching title before picking it.
        await { (0 until toolbar.menu.size()).any { toolbar.menu.getItem(it).title == title } }
        val item = (0 until toolbar.menu.size()).map { toolbar.menu.getItem(it) }.first { it.title == title }
        // performIdentifierAction returns true only when the item's action was handled.
        assertTrue(toolbar.menu.performIdentifierAction(item.itemId, 0))
        var started: Intent? = null
        // The shadow records the started intent instead of launching it, so the test builds the
        // next screen from that intent itself.
        await { shadowOf(main).nextStartedActivity?.also { started = it } != null }
        // as on a device, the main screen goes to the background under the screen it starts
        mainScreen.pause().stop()
        return screen(started!!)
    }

    /**
     * Finds a view by the id staticViewId gives for the name; the !! fails the test if the screen
     * has no such view.
     */
    private fun <V : View> WifimanWrapperActivity.view(name: String): V = findViewById<V>(staticViewId(name))!!

    @Test
    fun settingsFromTheDashboardToolbarOpensTheSettingsScreen() {
        val settings = fromDashboardToolbar("Settings")
        assertTrue(settings.supportFragmentManager.findFragmentByTag("root_fragment") is AppSettingsFragment)
    }

    @Test
    fun portraitLockChosenInSettingsIsStoredAndLocksTheScreen() {
        val store = di.instance<SettingsManager>()
        // Settings are initialised before the screen opens, and the same store is read afterwards
        // to see the stored orientation.
        store.initSettings().blockingAwait()
        val settings = screen(com.alvavia.usurvey.ui.app.settings.AppSettings.INSTANCE.createIntent().invoke(app))
        val portraitLock = settings.view<SwitchCompat>("portraitLock")
        // Waits until the switch is shown and unchecked, so the click below turns the lock on
        // rather than off.
        await { portraitLock.visibility == View.VISIBLE && !portraitLock.isChecked }

        portraitLock.performClick()

        await { store.getSettings().blockingGet().screenOrientation == ScreenOrientation.PORTAIT }
        // After storing the orientation the screen finishes and starts itself again; the new
        // instance, built from the recorded intent, must request user portrait.
        await { settings.isFinishing }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT, screen(shadowOf(settings).nextStartedActivity).requestedOrientation)
    }

    @Test
    fun legalAndSupportFromTheDashboardToolbarOpensThePrivacyPolicyInTheBrowser() {
        val legal = fromDashboardToolbar("Legal and Support")
        assertTrue(legal.supportFragmentManager.findFragmentByTag("root_fragment") is LegalAndSupportFragment)

        val privacyPolicy = legal.view<View>("btnPrivacyPolicy")
        await { privacyPolicy.visibility == View.VISIBLE }
        // An app answering https view intents is registered just before the click, so the browser
        // intent has somewhere to resolve.
        app.installAppFor(Intent.ACTION_VIEW, "https")
        privacyPolicy.performClick()

        var browser: Intent? = null
        await { shadowOf(legal).nextStartedActivity?.also { browser = it } != null }
        // The started intent must be a view action whose data is the privacy policy address.
        assertEquals(Intent.ACTION_VIEW, browser!!.action)
        assertEquals("https://www.example/legal/privacy", browser!!.dataString)
    }

    @Test
    fun supportInfoIsOfferedOnlyWhenAnAppTakesTheShareAndIsSharedAsAFile() {
        // what the launcher sets up before any screen: the session and the stored settings
        di.instance<SessionManager>().initializeSession.blockingLast()
        di.instance<SettingsManager>().initSettings().blockingAwait()
        val withoutShareApp = open(LegalAndSupport.INSTANCE.createLauncher().invoke(app))
        val version = withoutShareApp.get().view<View>("appversion")
        await { version.visibility == View.VISIBLE }
        // With no app yet taking an ACTION_SEND of application/octet-stream, the support file
        // button stays gone.
        assertEquals(View.GONE, withoutShareApp.get().view<View>("btnSupportFile").visibility)
        // The first screen is destroyed before the second opens, so the next visibility check
        // comes from a screen built after the share app exists.
        withoutShareApp.pause().stop().destroy()

        // Registers an activity answering ACTION_SEND of application/octet-stream, so the package
        // manager can now resolve the share.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_SEND).setType("application/octet-stream"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.example.share"; name = "org.example.share.Share" } }
        )
        val legal = screen(LegalAndSupport.INSTANCE.createLauncher().invoke(app))
        val supportFile = legal.view<View>("btnSupportFile")
        await { supportFile.visibility == View.VISIBLE }
        supportFile.performClick()

        var chooser: Intent? = null
        await { shadowOf(legal).nextStartedActivity?.also { chooser = it } != null }
        // The click starts a chooser that wraps the send intent, whose EXTRA_STREAM points at the
        // support file.
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        @Suppress("DEPRECATION") val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        @Suppress("DEPRECATION") val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // a content URI of the app's file provider: Android refuses file:// URIs handed to other apps
        assertEquals("content", stream.scheme)
        // Querying the URI through the app's content resolver shows the provider serves the file,
        // and a SIZE above zero shows it has content.
        app.contentResolver.query(stream, null, null, null, null)!!.use {
            assertTrue(it.moveToFirst() && it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE)) > 0)
        }
    }

    @Test
    fun feedbackOpensTheMailAppOnlyWhenOneIsInstalled() {
        di.instance<SessionManager>().initializeSession.blockingLast()
        // Observing the router before any click records each EmailComposer event, whether or not
        // an activity is then started.
        val posted = di.instance<ViewRouter>().observe().filter { it is ViewRouting.Event.System.EmailComposer }.test()
        val legal = screen(LegalAndSupport.INSTANCE.createLauncher().invoke(app))
        val feedback = legal.view<View>("btnFeedback")
        await { feedback.visibility == View.VISIBLE }

        // no mail app: nothing is started, and the screen's routing goes on
        feedback.performClick()
        await { posted.values().size == 1 }
        // After the event arrives the looper is idled for about another second, so a late start
        // would still be caught by assertNull.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertNull(shadowOf(legal).nextStartedActivity)

        // Once an app taking mailto send-to intents is registered, the same click must start a
        // chooser around a SENDTO intent addressed to the contact mailbox.
        app.installAppFor(Intent.ACTION_SENDTO, "mailto")
        feedback.performClick()
        var chooser: Intent? = null
        await { shadowOf(legal).nextStartedActivity?.also { chooser = it } != null }
        @Suppress("DEPRECATION") val mail = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:contact@vendor.example", mail.dataString)
        posted.dispose()
    }
}
