/*
 * Captures SpeedtestFeedbackOperator, not the nested SpeedtestFeedback.Operator, as a Kodein type
 * token.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.feedback.SpeedtestFeedbackOperator
import org.kodein.type.TypeReference

class SingletonSpeedtestFeedbackOperator : TypeReference<SpeedtestFeedbackOperator>()
