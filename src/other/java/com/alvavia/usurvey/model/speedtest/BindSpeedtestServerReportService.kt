/*
 * Captures SpeedtestServerReportService as a Kodein type token, and its generic superclass holds
 * that type.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.common.report.service.SpeedtestServerReportService
import org.kodein.type.TypeReference

class BindSpeedtestServerReportService : TypeReference<SpeedtestServerReportService>()
