/*
 * Subclasses Kodein's TypeReference so that its generic superclass records
 * AnalyticsSpeedtestResultReportService for lookup at runtime.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.common.report.service.AnalyticsSpeedtestResultReportService
import org.kodein.type.TypeReference

class BindAnalyticsSpeedtestResultReportService : TypeReference<AnalyticsSpeedtestResultReportService>()
