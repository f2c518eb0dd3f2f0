/*
 * Captures UnifiSpeedtestResultReportService as a Kodein type token, a type that
 * BindUnifiSpeedtestResultReportService also captures.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.common.report.service.UnifiSpeedtestResultReportService
import org.kodein.type.TypeReference

class InstanceUnifiSpeedtestResultReportService : TypeReference<UnifiSpeedtestResultReportService>()
