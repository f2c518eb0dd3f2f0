/*
 * Sets up the latency-check mode operator to start at DEFAULT, with FAST (priority 1) ranked above
 * DEFAULT (priority 0).
 */
package com.alvavia.usurvey.model.network.latency

import com.alvavia.usurvey.utility.ReactiveStreamModeOperator

class LatencyCheckModeOperator : ReactiveStreamModeOperator<LatencyCheckMode>() {

    override val initial: LatencyCheckMode = LatencyCheckMode.DEFAULT
    override val name: String = "LatencyCheckModeOperator"

    override val LatencyCheckMode.priority: Int
        get() = when (this) {
            LatencyCheckMode.DEFAULT -> 0
            LatencyCheckMode.FAST -> 1
        }
}
