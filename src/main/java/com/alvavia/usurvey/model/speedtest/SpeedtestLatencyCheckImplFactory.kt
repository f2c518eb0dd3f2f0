package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.network.latency.icmp.IcmpPinger
import com.alvavia.usurvey.model.speedtest.common.latency.SpeedtestLatencyCheckImpl
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * Helper that handles SpeedtestLatencyCheckImpl creation since
 * SpeedtestLatencyCheckImpl is dependent on [IcmpPinger]
 *
 * Used in [speedtestModuleInit]
 */
internal object SpeedtestLatencyCheckImplFactory : ((NoArgBindingDI<*>) -> SpeedtestLatencyCheckImpl) {
    /**
     * Runs inside the binding scope, so dependencies resolve from the container on each call.
     */
    override fun invoke(receiver: NoArgBindingDI<*>): SpeedtestLatencyCheckImpl {
        // The constructor parameter type decides which binding instance() resolves; an IcmpPinger
        // binding must exist or retrieval fails.
        return SpeedtestLatencyCheckImpl(receiver.instance())
    }
}
