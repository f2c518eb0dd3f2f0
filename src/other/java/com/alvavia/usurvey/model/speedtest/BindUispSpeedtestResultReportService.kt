/*
 * Captures UispSpeedtestResultReportService as a Kodein type token through its generic superclass.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.common.report.service.UispSpeedtestResultReportService
import org.kodein.type.TypeReference

class BindUispSpeedtestResultReportService : TypeReference<UispSpeedtestResultReportService>()
