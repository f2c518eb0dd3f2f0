/*
 * Captures SpeedtestServerReportService as a Kodein type token, a type that
 * BindSpeedtestServerReportService also captures.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.common.report.service.SpeedtestServerReportService
import org.kodein.type.TypeReference

class InstanceSpeedtestServerReportService : TypeReference<SpeedtestServerReportService>()
