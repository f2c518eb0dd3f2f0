/*
 * Checks that Wi-Fi list, Bluetooth list, discovery dashboard and wireless home choices stored
 * through AppUIStateManager are read back by a second DI graph after the first one's database is
 * closed. Each update maps the current state to a changed copy, so init has to run first on each
 * graph. Every write is awaited on an io thread before the next starts and before the database
 * closes.
 */
package com.alvavia.usurvey.platform

import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.di.mainModule
import com.alvavia.usurvey.model.db.WifimanDB
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.model.ui.state.BluetoothListState
import com.alvavia.usurvey.model.ui.state.DiscoveryDashboardState
import com.alvavia.usurvey.model.ui.state.WifiListState
import com.alvavia.usurvey.ui.app.wireless.WirelessHome
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UiPreferencesTest {

    private val app = RuntimeEnvironment.getApplication() as WifimanApplication

    // Room refuses the main thread, so the writes run on a worker as in the app
    private fun Completable.await() = subscribeOn(Schedulers.io()).blockingAwait()

    @Test
    fun listAndSectionChoicesOutliveARestart() {
        val ui = app.godKodein.direct.instance<AppUIStateManager>()
        ui.init().await()
        // Only the named fields change in each copy; fields not named keep the values already
        // held.
        ui.updatePersistentSignalListState { it.copy(showHiddenNetworks = true, sortType = WifiListState.SortType.Security) }.await()
        ui.updateBluetoothListState { it.copy(sortType = BluetoothListState.SortType.SIGNAL) }.await()
        ui.updateDiscoveryDashboardState { it.copy(sortType = DiscoveryDashboardState.SortType.NAME, jaltatorGrouped = false) }.await()
        ui.updateWirelessHomeState { it.copy(section = WirelessHome.Section.BLE) }.await()
        app.godKodein.direct.instance<WifimanDB>().close()

        // The second graph's init must complete before the observe calls below, each of which
        // takes only its first emission.
        val restarted = DI { import(mainModule(app)) }.direct.instance<AppUIStateManager>()
        restarted.init().await()
        val wifiList = restarted.observePersistentSignalListState().blockingFirst()
        assertEquals(true, wifiList.showHiddenNetworks)
        assertEquals(WifiListState.SortType.Security, wifiList.sortType)
        assertEquals(BluetoothListState.SortType.SIGNAL, restarted.observeBluetoothListState().blockingFirst().sortType)
        val discovery = restarted.discoveryDashboardState().blockingFirst()
        assertEquals(DiscoveryDashboardState.SortType.NAME, discovery.sortType)
        assertEquals(false, discovery.jaltatorGrouped)
        assertEquals(WirelessHome.Section.BLE, restarted.observeWirelessHomeState().blockingFirst().section)
    }
}
