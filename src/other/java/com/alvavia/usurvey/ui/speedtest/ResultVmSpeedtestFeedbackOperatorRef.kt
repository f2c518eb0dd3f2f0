/*
 * Captures the SpeedtestFeedback.Operator type at runtime through a subclassed Kodein
 * TypeReference.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.model.speedtest.feedback.SpeedtestFeedback

import org.kodein.type.TypeReference

class ResultVmSpeedtestFeedbackOperatorRef : TypeReference<SpeedtestFeedback.Operator>()
