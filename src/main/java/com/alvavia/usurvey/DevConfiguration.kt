package com.alvavia.usurvey

import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor

/**
 * Developer switches, held for the process: each starts at its default and changes only through
 * update, whose result configStream hands on.
 */
object DevConfiguration {

    data class Config(
        val wifiScanEnabled: Boolean = true,
        val uispWifimanApiEnabled: Boolean = true,
        val obsaTixThroughputCustomConnectionCountEnabled: Boolean = false,
        val obsaTixThroughputConnectionCount: Int = 4,
        val obsaTixDebugViewEnabled: Boolean = false,
        // the developer settings' two other switches (ui/dev)
        val obsaTixThroughputEnabled: Boolean = false,
        val unifiWifimanApiEnabled: Boolean = true
    )

    class Manager {
        private val processor = BehaviorProcessor.createDefault(Config())

        val config: Config get() = processor.value!!

        val configStream: Flowable<Config> = processor

        fun update(change: (Config) -> Config) = processor.onNext(change(config))
    }

    val MANAGER = Manager()
}
