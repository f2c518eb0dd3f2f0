/*
 * Converts between the speedtest settings model and its Room row, always stamping the default id
 * so each save targets one row.
 */
package com.alvavia.usurvey.model.db.speedtest.settings

import com.alvavia.usurvey.model.speedtest.settings.SpeedtestSettings

interface RoomSpeedtestSettingsMappingMixin {

    fun SpeedtestSettings.toPersistentSettings() =
        RoomSpeedtestSettings(RoomSpeedtestSettings.ID_DEFAULT, uispReportingEnabled)

    fun RoomSpeedtestSettings.toSettings() =
        SpeedtestSettings(uispReportingEnabled)
}
