/*
 * Implements the settings manager on top of a Room DAO. A private single-item table helper does
 * the storage work, and the mapping mixin converts between domain and persistent settings at each
 * boundary.
 */
package com.alvavia.usurvey.model.speedtest.settings

import com.alvavia.usurvey.model.db.SingleItemRoomTableHelper
import com.alvavia.usurvey.model.db.speedtest.settings.RoomSpeedtestSettings
import com.alvavia.usurvey.model.db.speedtest.settings.RoomSpeedtestSettingsDao
import com.alvavia.usurvey.model.db.speedtest.settings.RoomSpeedtestSettingsMappingMixin
import io.reactivex.Completable
import io.reactivex.Flowable

class SpeedtestSettingsManager(
        dao: RoomSpeedtestSettingsDao
) : SpeedtestSettings.Manager, RoomSpeedtestSettingsMappingMixin {

    private val dbHelper = SettingsDbHelper(dao)

    override fun init(): Completable = dbHelper.init()

    /**
     * The caller's updater sees and returns domain settings. The stored row is mapped to domain
     * form before the updater runs and back to Room form after it.
     */
    override fun update(updater: (SpeedtestSettings) -> SpeedtestSettings): Completable
            = dbHelper.update { updater(it.toSettings()).toPersistentSettings() }

    override val observe: Flowable<SpeedtestSettings>
            = dbHelper.observe().map { it.toSettings() }

    private class SettingsDbHelper(
            val settingsDB: RoomSpeedtestSettingsDao
    ) : SingleItemRoomTableHelper<RoomSpeedtestSettings>(), RoomSpeedtestSettingsMappingMixin {

        /**
         * Mapped once at construction, so the getter below returns the same object every time.
         */
        private val default_: RoomSpeedtestSettings = SpeedtestSettings.SETTINGS_DEFAULT.toPersistentSettings()
        override val default: RoomSpeedtestSettings get() = default_
        override fun dbObserveItemFun(): Flowable<List<RoomSpeedtestSettings>> = settingsDB.observeSettings()
        override fun dbInsertFun(item: RoomSpeedtestSettings): Long = settingsDB.insertSettings(item)
        override fun dbUpdateFun(item: RoomSpeedtestSettings): Int = settingsDB.updateSettings(item)
    }

}
