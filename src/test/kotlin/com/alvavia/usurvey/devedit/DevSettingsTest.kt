/*
 * Drives the developer settings screen through the real router and activities under Robolectric.
 * The test opens the main screen, posts the Dev.Settings event and captures the intent that the
 * main activity starts, then opens that intent twice. On the first screen, each switch is checked
 * against the defaults, clicked, and confirmed in DevConfiguration.MANAGER, and then the
 * connection count is set. The second screen must read the same values back. await polls by idling
 * the main looper, and the @After reset keeps these changes from reaching later tests.
 */
package com.alvavia.usurvey.devedit

import android.content.Intent
import android.os.Looper
import android.view.View
import com.alvavia.usurvey.DevConfiguration
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.ui.app.dev.DevSettingsFragmentImpl
import com.alvavia.usurvey.ui.app.home.Home
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.arch.routing.ViewRouting
import org.junit.After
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

/**
 * The developer settings, opened by the router's Dev.Settings event from the running main screen:
 * each switch and the connection count change DevConfiguration, and the screen shows the stored values.
 */
@RunWith(RobolectricTestRunner::class)
class DevSettingsTest {

    private val app = RuntimeEnvironment.getApplication() as WifimanApplication
    private val di = app.godKodein.direct

    /**
     * Runs the main looper and rechecks the condition up to 500 times with 10 ms sleeps, so about
     * five seconds plus looper work; the closing assertTrue fails the test if the condition never
     * held.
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
     * Builds the wrapper activity through its full lifecycle for the given intent, then drains the
     * main looper once so that work posted during setup has run before callers look at the screen.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(WifimanWrapperActivity::class.java, intent).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    // DevConfiguration lives as long as the process: the next test starts from the defaults again
    @After
    fun defaults() = DevConfiguration.MANAGER.update { DevConfiguration.Config() }

    @Test
    fun eachDeveloperSettingIsChangedKeptAndShown() {
        // the session setup stores the UI state before the main screen opens, as the splash does
        di.instance<AppUIStateManager>().init().blockingAwait()
        val main = open(Home.newIntent().invoke(app))
        di.instance<ViewRouter>().postRouterEvent(ViewRouting.Event.Dev.Settings).blockingAwait()
        var started: Intent? = null
        // nextStartedActivity removes the intent from the shadow's queue, so it is kept in started
        // for both screens opened from it.
        await { shadowOf(main).nextStartedActivity?.also { started = it } != null }
        val ui = (open(started!!).supportFragmentManager.findFragmentByTag("root_fragment") as DevSettingsFragmentImpl).ui

        // Pairs each switch row with the Config getter it controls; the order matters because
        // againRows below is matched to this list by index.
        val rows = listOf(
            ui.obsaTixDebugViewSwitch to DevConfiguration.Config::obsaTixDebugViewEnabled,
            ui.obsaTixThroughputSwitch to DevConfiguration.Config::obsaTixThroughputEnabled,
            ui.obsaTixThroughputConnectionCountSwitch to DevConfiguration.Config::obsaTixThroughputCustomConnectionCountEnabled,
            ui.wifimanApiUnifiSwitch to DevConfiguration.Config::unifiWifimanApiEnabled,
            ui.wifimanApiUispSwitch to DevConfiguration.Config::uispWifimanApiEnabled,
            ui.wifiScanEnabled to DevConfiguration.Config::wifiScanEnabled
        )
        val defaults = DevConfiguration.Config()
        for ((row, setting) in rows) {
            await { row.root.visibility == View.VISIBLE && row.switch.text.isNotEmpty() }
            // The switch starts at the default because the @After reset restored Config().
            assertEquals(setting(defaults), row.switch.isChecked)
            row.switch.performClick()
            // Waiting on the stored config rather than on the switch checks that the click reached
            // DevConfiguration.MANAGER.
            await { setting(DevConfiguration.MANAGER.config) == !setting(defaults) }
        }
        // the connection count shows once the custom count is on
        val count = ui.obsaTixThroughputConnectionCountSpinner
        await { count.visibility == View.VISIBLE }
        // Sets the seek value directly; 9 must then become the stored connection count.
        count.progress = 9
        await { DevConfiguration.MANAGER.config.obsaTixThroughputConnectionCount == 9 }

        // a new screen shows the kept values
        val again = (open(started!!).supportFragmentManager.findFragmentByTag("root_fragment") as DevSettingsFragmentImpl).ui
        val againRows = listOf(again.obsaTixDebugViewSwitch, again.obsaTixThroughputSwitch, again.obsaTixThroughputConnectionCountSwitch,
            again.wifimanApiUnifiSwitch, again.wifimanApiUispSwitch, again.wifiScanEnabled)
        for ((index, row) in againRows.withIndex()) {
            await { row.switch.isChecked == !rows[index].second(defaults) }
        }
        await { again.obsaTixThroughputConnectionCountSpinner.progress == 9 }
        assertEquals("Debug view", again.obsaTixDebugViewSwitch.switch.text.toString())
    }
}
