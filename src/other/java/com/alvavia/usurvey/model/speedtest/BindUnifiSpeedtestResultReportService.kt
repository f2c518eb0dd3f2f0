/*
 * Captures UnifiSpeedtestResultReportService as a Kodein type token, and the generic superclass
 * carries that type.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.common.report.service.UnifiSpeedtestResultReportService
import org.kodein.type.TypeReference

class BindUnifiSpeedtestResultReportService : TypeReference<UnifiSpeedtestResultReportService>()
