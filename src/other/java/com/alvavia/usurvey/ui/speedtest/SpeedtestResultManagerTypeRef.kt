package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.model.speedtest.result.SpeedtestResult
import org.kodein.type.TypeReference

/**
 * Captures the nested SpeedtestResult.Manager type for a runtime type token.
 */
class SpeedtestResultManagerTypeRef: TypeReference<SpeedtestResult.Manager>()
