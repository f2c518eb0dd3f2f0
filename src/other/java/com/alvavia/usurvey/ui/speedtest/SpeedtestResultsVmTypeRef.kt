package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.ui.speedtest.result.SpeedtestResultsVM
import org.kodein.type.TypeReference

/**
 * Subclassing keeps SpeedtestResultsVM in the generic supertype for runtime lookup despite
 * erasure.
 */
class SpeedtestResultsVmTypeRef: TypeReference<SpeedtestResultsVM>()
