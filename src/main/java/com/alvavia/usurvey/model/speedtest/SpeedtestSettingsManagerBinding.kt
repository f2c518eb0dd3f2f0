/*
 * Kodein no-argument binding that creates SpeedtestSettingsManager backed by the
 * RoomSpeedtestSettingsDao from the container.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.db.speedtest.settings.RoomSpeedtestSettingsDao
import com.alvavia.usurvey.model.speedtest.settings.SpeedtestSettingsManager
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object SpeedtestSettingsManagerBinding : (NoArgBindingDI<*>) -> SpeedtestSettingsManager {

    /**
     * The concrete Room DAO type is requested directly, so the container needs a binding under
     * that exact type.
     */
    override fun invoke(di: NoArgBindingDI<*>) =
        SpeedtestSettingsManager(
            dao = di.directDI.instance<RoomSpeedtestSettingsDao>()
        )

}
