/*
 * Declares the app's single Room database. The entity classes listed become its tables,
 * RoomConverters supplies a column type SQLite lacks, and each abstract method returns a DAO that
 * Room generates. The schema is version 1 with no migrations, so changing an entity without
 * raising the version and adding a migration makes Room refuse to open an existing database file.
 */
package com.alvavia.usurvey.model.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.alvavia.usurvey.model.db.appreview.AppReviewState
import com.alvavia.usurvey.model.db.appreview.AppReviewStateDB
import com.alvavia.usurvey.model.db.device.DeviceInfo
import com.alvavia.usurvey.model.db.device.DeviceInfoDB
import com.alvavia.usurvey.model.db.obsatix.ObsaTixPlaceNamePersistent
import com.alvavia.usurvey.model.db.obsatix.ObsaTixPlacePersistent
import com.alvavia.usurvey.model.db.obsatix.ObsaTixPlacesDao
import com.alvavia.usurvey.model.db.obsatix.ObsaTixUiStatePersistent
import com.alvavia.usurvey.model.db.obsatix.ObsaTixUiStatePersistentDao
import com.alvavia.usurvey.model.db.ui.bluetooth.BluetoothListUiStatePersistent
import com.alvavia.usurvey.model.db.ui.bluetooth.BluetoothListUiStatePersistentDB
import com.alvavia.usurvey.model.db.ui.channels.ChannelsUiStatePersistent
import com.alvavia.usurvey.model.db.ui.channels.ChannelsUiStatePersistentDB
import com.alvavia.usurvey.model.db.ui.discovery.DiscoveryListUiStatePersistent
import com.alvavia.usurvey.model.db.ui.discovery.DiscoveryListUiStatePersistentDB
import com.alvavia.usurvey.model.db.ui.permission.PermissionsUiStatePersistent
import com.alvavia.usurvey.model.db.ui.permission.PermissionsUiStatePersistentDB
import com.alvavia.usurvey.model.db.ui.wireless.WirelessHomeStatePersistent
import com.alvavia.usurvey.model.db.ui.wireless.WirelessHomeStatePersistentDB
import com.alvavia.usurvey.model.db.ui.wlist.SignalListUiStatePersistent
import com.alvavia.usurvey.model.db.ui.wlist.SignalListUiStatePersistentDB
import com.alvavia.usurvey.model.db.session.SessionPersistent
import com.alvavia.usurvey.model.db.session.SessionPersistentDB
import com.alvavia.usurvey.model.db.settings.SettingsPersistent
import com.alvavia.usurvey.model.db.settings.SettingsPersistentDB
import com.alvavia.usurvey.model.db.speedtest.server.SpeedtestServerDB
import com.alvavia.usurvey.model.db.speedtest.server.SpeedtestServerDbRecord
import com.alvavia.usurvey.model.db.speedtest.contest.SpeedtestContestDB
import com.alvavia.usurvey.model.db.speedtest.contest.SpeedtestContestRecord
import com.alvavia.usurvey.model.db.speedtest.result.SpeedtestEnvironment
import com.alvavia.usurvey.model.db.speedtest.result.SpeedtestIdentification
import com.alvavia.usurvey.model.db.speedtest.result.SpeedtestMeasurement
import com.alvavia.usurvey.model.db.speedtest.result.SpeedtestResultDao
import com.alvavia.usurvey.model.db.speedtest.settings.RoomSpeedtestSettings
import com.alvavia.usurvey.model.db.speedtest.settings.RoomSpeedtestSettingsDao
import com.alvavia.usurvey.model.db.wizard.WizardState
import com.alvavia.usurvey.model.db.wizard.WizardStateDB

/**
 * The app's Room database; dbModule hands out its DAOs.
 */
@Database(
    entities = [
        SettingsPersistent::class,
        SessionPersistent::class,
        DeviceInfo::class,
        SpeedtestIdentification::class,
        SpeedtestEnvironment::class,
        SpeedtestMeasurement::class,
        RoomSpeedtestSettings::class,
        AppReviewState::class,
        SpeedtestContestRecord::class,
        SpeedtestServerDbRecord::class,
        WizardState::class,
        SignalListUiStatePersistent::class,
        BluetoothListUiStatePersistent::class,
        DiscoveryListUiStatePersistent::class,
        PermissionsUiStatePersistent::class,
        ChannelsUiStatePersistent::class,
        WirelessHomeStatePersistent::class,
        ObsaTixUiStatePersistent::class,
        ObsaTixPlacePersistent::class,
        ObsaTixPlaceNamePersistent::class
    ],
    version = 1,
    exportSchema = false
)
/**
 * Lets every entity and DAO here store List<String> values, which Gson saves as JSON text.
 */
@TypeConverters(RoomConverters::class)
abstract class WifimanDB : RoomDatabase() {

    /**
     * Room implements each DAO accessor. DAOs from the same database object share its invalidation
     * tracking, which observable queries use to emit again after a write.
     */
    abstract fun settings(): SettingsPersistentDB

    abstract fun session(): SessionPersistentDB

    abstract fun deviceInfo(): DeviceInfoDB

    abstract fun speedTest(): SpeedtestResultDao

    abstract fun speedtestSettings(): RoomSpeedtestSettingsDao

    abstract fun appReview(): AppReviewStateDB

    abstract fun speedtestContest(): SpeedtestContestDB

    abstract fun speedTestServers(): SpeedtestServerDB

    abstract fun wizardState(): WizardStateDB

    abstract fun signalListState(): SignalListUiStatePersistentDB

    abstract fun bluetoothListState(): BluetoothListUiStatePersistentDB

    abstract fun discoveryListState(): DiscoveryListUiStatePersistentDB

    abstract fun permissionsUiState(): PermissionsUiStatePersistentDB

    abstract fun channelsUiState(): ChannelsUiStatePersistentDB

    abstract fun wirelessHomeState(): WirelessHomeStatePersistentDB

    abstract fun obsaTixUiState(): ObsaTixUiStatePersistentDao

    abstract fun obsaTixPlaces(): ObsaTixPlacesDao

    companion object {
        /**
         * The file name the database is stored under. Renaming it opens a new, empty database and
         * leaves the old file behind.
         */
        private const val DATABASE_NAME = "wifiman_db"

        /**
         * Each call builds a separate database object over the same file, so callers should keep
         * one. The builder keeps Room's default ban on queries from the main thread.
         */
        fun newInstance(context: Context): WifimanDB =
            Room.databaseBuilder(context, WifimanDB::class.java, DATABASE_NAME).build()
    }
}
