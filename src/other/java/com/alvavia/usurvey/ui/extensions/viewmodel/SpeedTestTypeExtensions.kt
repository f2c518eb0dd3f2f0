/*
 * Maps each SpeedTestType to Android resource IDs: an action label string and colors for text, the
 * chart line, gauge ticks, unused gauge ticks and the gauge needle. Each function is a stateless
 * lookup, so they can be called in any order.
 */
package com.alvavia.usurvey.ui.extensions.viewmodel

import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.speedtest.SpeedTestType

/**
 * Every when here has no else branch, so it must cover all SpeedTestType cases; adding a case
 * stops these functions from compiling until each one maps it.
 */
internal fun SpeedTestType.getTextResourceID(): Int = when (this) {
    SpeedTestType.DOWNLOAD -> R.string.speedtest_action_download
    SpeedTestType.UPLOAD -> R.string.speedtest_action_upload
}


internal fun SpeedTestType.getColorResourceID(): Int = when (this) {
    SpeedTestType.DOWNLOAD -> R.color.speedtest_download_color
    SpeedTestType.UPLOAD -> R.color.speedtest_upload_color
}


/**
 * Keyed by type like the others, so UPLOAD gets its own chart line color.
 */
internal fun SpeedTestType.getDownloadChartColorResourceID(): Int = when (this) {
    SpeedTestType.DOWNLOAD -> R.color.speedtest_download_chart_line
    SpeedTestType.UPLOAD -> R.color.speedtest_upload_chart_line
}


internal fun SpeedTestType.getGaugeTickColorResourceID(): Int = when (this) {
    SpeedTestType.DOWNLOAD -> R.color.speedtest_download_gauge_tick
    SpeedTestType.UPLOAD -> R.color.speedtest_upload_gauge_tick
}


internal fun SpeedTestType.getGaugeTickUnusedColorResourceID(): Int = when (this) {
    SpeedTestType.DOWNLOAD -> R.color.speedtest_download_gauge_tick_unused
    SpeedTestType.UPLOAD -> R.color.speedtest_upload_gauge_tick_unused
}


internal fun SpeedTestType.getGaugeNeedleColorResourceID(): Int = when (this) {
    SpeedTestType.DOWNLOAD -> R.color.speedtest_download_gauge_needle
    SpeedTestType.UPLOAD -> R.color.speedtest_upload_gauge_needle
}
