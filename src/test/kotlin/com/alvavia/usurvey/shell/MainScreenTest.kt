/*
 * Drives the main screen under Robolectric and checks how it reacts to settings changes,
 * permission requests and router events. mainScreen first initialises AppUIStateManager, then
 * builds the activity, sets it up and drains the main looper. restarted waits for the old screen
 * to finish, takes the intent it started and builds a fresh screen from that intent. await keeps
 * draining the main looper until a condition holds, because settings and router events reach the
 * screen asynchronously. Tests that change the default locale, the app locale or the night mode
 * put them back in finally blocks.
 */
package com.alvavia.usurvey.shell

import android.Manifest
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.model.android.permissions.PermissionsManager
import com.alvavia.usurvey.model.settings.SettingsManager
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.ui.app.home.Home
import com.alvavia.usurvey.ui.app.home.HomeFragment
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity
import com.alvavia.usurvey.ui.arch.locale.AppLocale
import com.alvavia.usurvey.ui.arch.locale.LocaleManager
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.arch.routing.ViewRouting
import com.alvavia.usurvey.ui.arch.theme.Daynight
import com.alvavia.usurvey.ui.arch.window.ScreenOrientation
import com.alvavia.usurvey.ui.model.Text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/**
 * The main screen as the launcher opens it: HomeFragment in WifimanWrapperActivity, whose base
 * (WifimanActivity) applies the settings' language, day/night mode and orientation, asks for the
 * permissions the app requests and runs what the router posts.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private val app = RuntimeEnvironment.getApplication() as WifimanApplication
    private val di = app.godKodein.direct

    /**
     * Makes up to 500 rounds, each draining the main looper and then sleeping 10 ms, so a
     * condition gets about 5 seconds. The closing assertTrue checks it once more, so a timeout
     * fails the test instead of returning silently.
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
     * The default is the intent Home builds for the launcher, and restarted passes the intent the
     * finished screen started instead. setup() takes the activity through create, start and
     * resume, and the trailing idle runs whatever those steps posted.
     */
    private fun mainScreen(intent: android.content.Intent = Home.newIntent().invoke(app)) =
        // the session setup stores the UI state before the main screen opens, as the splash does
        di.instance<AppUIStateManager>().init().blockingAwait().let { Robolectric.buildActivity(WifimanWrapperActivity::class.java, intent).setup().get() }
            .also { shadowOf(Looper.getMainLooper()).idle() }

    /** Restarts on a settings change: the screen finishes and starts itself again. */
    private fun restarted(activity: WifimanWrapperActivity): WifimanWrapperActivity {
        // The restart follows the settings change asynchronously, so the finish is awaited rather
        // than asserted at once.
        await { activity.isFinishing }
        // Checking the component shows that the screen started itself again rather than opening
        // another activity.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WifimanWrapperActivity::class.java.name, intent.component?.className)
        return mainScreen(intent)
    }

    @Test
    fun bottomBarSwitchesSectionsAndBackReturnsToTheFirst() {
        val activity = mainScreen()
        // The cast fails if the fragment under the tag "root_fragment" is not a HomeFragment.
        val home = activity.supportFragmentManager.findFragmentByTag("root_fragment") as HomeFragment

        // Bottom-bar item 2 has to move the pager to page 2.
        home.ui.bottomNavigation.setCurrentItem(2)
        assertEquals(2, home.ui.viewPager.currentItem)

        // Back from a later section returns to page 0 and leaves the activity running.
        @Suppress("DEPRECATION") activity.onBackPressed()
        assertEquals(0, home.ui.viewPager.currentItem)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun languageChosenInSettingsRestartsTheScreenInIt() {
        // The default locale is saved because the finally block resets both the app's choice
        // (SYSTEM) and this JVM default.
        val defaultLocale = Locale.getDefault()
        val locales = LocaleManager.getInstance(app)
        try {
            val activity = mainScreen()
            // blockingAwait only waits for the choice to be stored, and restarted then waits for
            // the screen to come back in it.
            locales.setLocale(AppLocale.ENGLISH).blockingAwait()
            // The locale is read from the restarted screen, not from the one that finished.
            assertEquals(Locale.ENGLISH, restarted(activity).resources.configuration.locales[0])
        } finally {
            locales.setLocale(AppLocale.SYSTEM).blockingAwait()
            Locale.setDefault(defaultLocale)
        }
    }

    @Test
    fun orientationChosenInSettingsLocksTheScreen() {
        val settings = di.instance<SettingsManager>()
        // Settings are loaded before updateSettings edits them.
        settings.initSettings().blockingAwait()
        val activity = mainScreen()
        // With no orientation chosen, the screen requests none.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)

        settings.updateSettings { it.screenOrientation = ScreenOrientation.LANDSCAPE; it }.blockingAwait()
        // The wait is for AppUIStateManager to carry the new value before the test waits for the
        // restart.
        await { di.instance<AppUIStateManager>().screenOrientation == ScreenOrientation.LANDSCAPE }
        // LANDSCAPE becomes USER_LANDSCAPE.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE, restarted(activity).requestedOrientation)
    }

    @Test
    fun dayNightChosenInSettingsDarkensTheScreen() {
        val settings = di.instance<SettingsManager>()
        settings.initSettings().blockingAwait()
        try {
            settings.updateSettings { it.dayNight = Daynight.DARK; it }.blockingAwait()
            // The night mode is global in AppCompatDelegate, so the test waits for it to flip and
            // only then opens a screen, whose configuration should come up dark.
            await { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
            val uiMode = mainScreen().resources.configuration.uiMode
            // The mask keeps only the night bits of uiMode.
            assertEquals(Configuration.UI_MODE_NIGHT_YES, uiMode and Configuration.UI_MODE_NIGHT_MASK)
        } finally {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    @Test
    fun permissionRequestsReachTheSystemDialog() {
        val activity = mainScreen()
        // Completing the request does not mean the dialog was asked for yet, so the test waits for
        // the shadow to record it.
        di.instance<PermissionsManager>().requestPermission(PermissionsManager.Permission.LOCATION).blockingAwait()
        await { shadowOf(activity).lastRequestedPermission != null }
        // The LOCATION permission has to include ACCESS_FINE_LOCATION.
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
    }

    @Test
    fun routerToastAndCloseRunInTheScreen() {
        val activity = mainScreen()
        val router = di.instance<ViewRouter>()

        router.postRouterEvent(ViewRouting.Event.Toast(Text.String("hello"))).blockingAwait()
        // ShadowToast records the toast the open screen shows for the router event.
        await { ShadowToast.getTextOfLatestToast() == "hello" }

        router.postRouterEvent(ViewRouting.Event.CloseActivity).blockingAwait()
        await { activity.isFinishing }
    }
}
