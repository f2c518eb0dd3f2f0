/*
 * Registers a Kodein module named "db" that builds one database object and exposes each of its
 * accessors as its own binding. Every accessor binding resolves the database from the same
 * container, so they all share that single instance. Kodein singletons are created on first
 * retrieval, so the database is built only when something first asks for it or for one of its
 * accessors.
 */
package com.alvavia.usurvey.model.db

import com.alvavia.usurvey.model.db.appreview.AppReviewStateDB
import com.alvavia.usurvey.model.db.device.DeviceInfoDB
import com.alvavia.usurvey.model.db.session.SessionPersistentDB
import com.alvavia.usurvey.model.db.settings.SettingsPersistentDB
import com.alvavia.usurvey.model.db.obsatix.ObsaTixPlacesDao
import com.alvavia.usurvey.model.db.obsatix.ObsaTixUiStatePersistentDao
import com.alvavia.usurvey.model.db.speedtest.contest.SpeedtestContestDB
import com.alvavia.usurvey.model.db.speedtest.result.SpeedtestResultDao
import com.alvavia.usurvey.model.db.speedtest.server.SpeedtestServerDB
import com.alvavia.usurvey.model.db.speedtest.settings.RoomSpeedtestSettingsDao
import com.alvavia.usurvey.model.db.ui.bluetooth.BluetoothListUiStatePersistentDB
import com.alvavia.usurvey.model.db.ui.channels.ChannelsUiStatePersistentDB
import com.alvavia.usurvey.model.db.ui.discovery.DiscoveryListUiStatePersistentDB
import com.alvavia.usurvey.model.db.ui.permission.PermissionsUiStatePersistentDB
import com.alvavia.usurvey.model.db.ui.wireless.WirelessHomeStatePersistentDB
import com.alvavia.usurvey.model.db.ui.wlist.SignalListUiStatePersistentDB
import com.alvavia.usurvey.model.db.wizard.WizardStateDB
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

val dbModule = DI.Module("db") {
    // The argument to newInstance comes from whatever binding the enclosing container has for that
    // parameter type. If none is bound, resolution fails when this singleton is first requested,
    // not when the module is declared.
    bind<WifimanDB>() with singleton { WifimanDB.newInstance(instance()) }
    // Each accessor is cached by its own singleton binding, so repeated retrievals of the same
    // type return the same object. The matching database method runs at most once per container.
    bind<SpeedtestResultDao>() with singleton { instance<WifimanDB>().speedTest() }
    bind<SettingsPersistentDB>() with singleton { instance<WifimanDB>().settings() }
    bind<SessionPersistentDB>() with singleton { instance<WifimanDB>().session() }

    // Bindings are keyed by type, so adding a second accessor of a type already bound here would
    // clash with the existing binding.
    bind<SignalListUiStatePersistentDB>() with singleton { instance<WifimanDB>().signalListState() }
    bind<BluetoothListUiStatePersistentDB>() with singleton { instance<WifimanDB>().bluetoothListState() }
    bind<DiscoveryListUiStatePersistentDB>() with singleton { instance<WifimanDB>().discoveryListState() }
    bind<PermissionsUiStatePersistentDB>() with singleton { instance<WifimanDB>().permissionsUiState() }
    bind<ChannelsUiStatePersistentDB>() with singleton { instance<WifimanDB>().channelsUiState() }

    bind<DeviceInfoDB>() with singleton { instance<WifimanDB>().deviceInfo() }
    bind<SpeedtestServerDB>() with singleton { instance<WifimanDB>().speedTestServers() }
    bind<WirelessHomeStatePersistentDB>() with singleton { instance<WifimanDB>().wirelessHomeState() }
    bind<WizardStateDB>() with singleton { instance<WifimanDB>().wizardState() }

    bind<SpeedtestContestDB>() with singleton { instance<WifimanDB>().speedtestContest() }
    bind<AppReviewStateDB>() with singleton { instance<WifimanDB>().appReview() }

    // The order of these bindings does not matter, because each lambda runs only at retrieval,
    // when the whole module is already registered.
    bind<ObsaTixPlacesDao>() with singleton { instance<WifimanDB>().obsaTixPlaces() }
    bind<ObsaTixUiStatePersistentDao>() with singleton { instance<WifimanDB>().obsaTixUiState() }
    bind<RoomSpeedtestSettingsDao>() with singleton { instance<WifimanDB>().speedtestSettings() }
}
