/*
 * Holds the current signal strength and optional best value for one indicator.
 */
package com.alvavia.usurvey.ui.view.signal

import com.alvavia.usurvey.common.SignalStrength

object SignalStrengthIndicator {

    data class Model(
        val signal: SignalStrength,
        val best: SignalStrength?
    )

}
