/*
 * Captures UispSpeedtestResultReportService as a Kodein type token, a type that
 * BindUispSpeedtestResultReportService also captures.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.common.report.service.UispSpeedtestResultReportService
import org.kodein.type.TypeReference

class InstanceUispSpeedtestResultReportService : TypeReference<UispSpeedtestResultReportService>()
