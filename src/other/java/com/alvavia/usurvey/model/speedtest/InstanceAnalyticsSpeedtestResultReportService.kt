/*
 * Captures AnalyticsSpeedtestResultReportService as a Kodein type token, the same type that
 * BindAnalyticsSpeedtestResultReportService captures.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.common.report.service.AnalyticsSpeedtestResultReportService
import org.kodein.type.TypeReference

class InstanceAnalyticsSpeedtestResultReportService : TypeReference<AnalyticsSpeedtestResultReportService>()
