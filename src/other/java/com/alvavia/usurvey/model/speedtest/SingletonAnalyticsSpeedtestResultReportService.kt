/*
 * Captures AnalyticsSpeedtestResultReportService as a Kodein type token, making it the third token
 * in this package for that type.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.common.report.service.AnalyticsSpeedtestResultReportService
import org.kodein.type.TypeReference

class SingletonAnalyticsSpeedtestResultReportService : TypeReference<AnalyticsSpeedtestResultReportService>()
