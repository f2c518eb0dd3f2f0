/*
 * Converts speedtest settings to and from their Room entity for a RoomPersistentInstance built on
 * the given DAO. Both directions copy the two flags one to one, so a round trip keeps the values
 * unchanged.
 */
package app.speedtest

import com.ui.wifiman.db.RoomPersistentInstance
import app.db.SpeedtestSettingsDao
import app.db.SpeedtestSettingsEntity

class RoomSpeedtestSettingsRepository(
    dao: SpeedtestSettingsDao
) : RoomPersistentInstance<SpeedtestSettings, SpeedtestSettingsEntity>(dao), SpeedtestSettingsRepository {

    override fun toInstance(persistent: SpeedtestSettingsEntity) = SpeedtestSettings(
        uispReportingEnabled = persistent.uispReportingEnabled,
        advancedTestEnabled = persistent.advancedTestEnabled
    )

    /**
     * The base class's default settings: uispReportingEnabled starts true and advancedTestEnabled
     * starts false.
     */
    override fun defaultInstance() = SpeedtestSettings(
        uispReportingEnabled = true,
        advancedTestEnabled = false
    )

    override fun toPersistent(instance: SpeedtestSettings) = SpeedtestSettingsEntity(
        uispReportingEnabled = instance.uispReportingEnabled,
        advancedTestEnabled = instance.advancedTestEnabled
    )

}
