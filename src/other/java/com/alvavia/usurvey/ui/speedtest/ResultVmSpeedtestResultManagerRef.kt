/*
 * Captures the SpeedtestResult.Manager type at runtime through a subclassed Kodein TypeReference.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.model.speedtest.result.SpeedtestResult

import org.kodein.type.TypeReference

class ResultVmSpeedtestResultManagerRef : TypeReference<SpeedtestResult.Manager>()
