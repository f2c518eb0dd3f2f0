/*
 * Immutable speedtest settings value, with a manager contract for initialising, transforming and
 * observing it reactively, and a default that enables reporting.
 */
package com.alvavia.usurvey.model.speedtest.settings

import io.reactivex.Completable
import io.reactivex.Flowable

data class SpeedtestSettings(
        val uispReportingEnabled: Boolean
) {
    interface Manager {
        fun init(): Completable
        fun update(updater: (SpeedtestSettings) -> SpeedtestSettings): Completable
        val observe: Flowable<SpeedtestSettings>
    }

    companion object {
        /**
         * The getter builds a fresh instance on every access.
         */
        val SETTINGS_DEFAULT: SpeedtestSettings
            get() = SpeedtestSettings(
                    uispReportingEnabled = true
            )
    }
}
