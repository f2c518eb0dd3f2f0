/*
 * Captures SpeedtestResultReportImpl, the type that SpeedtestResultReportImplFactory builds, as a
 * Kodein type token.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.common.report.SpeedtestResultReportImpl
import org.kodein.type.TypeReference

class SingletonSpeedtestResultReportImpl : TypeReference<SpeedtestResultReportImpl>()
