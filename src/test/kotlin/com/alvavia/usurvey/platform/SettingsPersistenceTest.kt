/*
 * Checks that settings written through the SettingsManager survive a restart. One DI graph
 * initialises and updates them, and its WifimanDB is closed. A second graph, built from the same
 * main module, then reads them back. On each graph initSettings must complete before getSettings
 * is called.
 */
package com.alvavia.usurvey.platform

import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.di.mainModule
import com.alvavia.usurvey.model.db.WifimanDB
import com.alvavia.usurvey.model.settings.SettingsManager
import com.alvavia.usurvey.ui.arch.theme.Daynight
import com.alvavia.usurvey.ui.arch.window.ScreenOrientation
import com.alvavia.usurvey.utility.DistanceUnitSystem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsPersistenceTest {

    @Test
    fun settingsAreReadBackAfterARestart() {
        val app = RuntimeEnvironment.getApplication() as WifimanApplication
        val settings = app.godKodein.direct.instance<SettingsManager>()
        settings.initSettings().blockingAwait()
        // Asserting the defaults first shows that the initialised store starts empty of earlier
        // writes, so the values read after the restart can only come from the update below.
        assertEquals(SettingsManager.SETTINGS_DEFAULT, settings.getSettings().blockingGet())

        // The lambda edits the settings object it is given and returns it; blockingAwait holds the
        // test until the write is done, before the database is closed.
        settings.updateSettings {
            it.dayNight = Daynight.DARK
            it.distanceUnitSystem = DistanceUnitSystem.IMPERIAL
            it.screenOrientation = ScreenOrientation.PORTAIT
            it
        }.blockingAwait()
        app.godKodein.direct.instance<WifimanDB>().close()

        // a new dependency graph opens the database file again, as a new process would
        val restarted = DI { import(mainModule(app)) }.direct.instance<SettingsManager>()
        restarted.initSettings().blockingAwait()
        val read = restarted.getSettings().blockingGet()
        assertEquals(Daynight.DARK, read.dayNight)
        assertEquals(DistanceUnitSystem.IMPERIAL, read.distanceUnitSystem)
        assertEquals(ScreenOrientation.PORTAIT, read.screenOrientation)
    }
}
