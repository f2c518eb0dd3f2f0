/*
 * Captures the nested SpeedtestFeedback.Operator type as a Kodein type token.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.feedback.SpeedtestFeedback
import org.kodein.type.TypeReference

class BindSpeedtestFeedbackOperator : TypeReference<SpeedtestFeedback.Operator>()
