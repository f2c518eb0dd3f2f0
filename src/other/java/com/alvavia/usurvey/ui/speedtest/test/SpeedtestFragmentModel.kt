/*
 * Maps each speed test direction to its label string and to the theme colors used to draw it. Each
 * color function switches on DOWNLOAD or UPLOAD and passes the matching theme attribute, with the
 * caller's Context, to getColorFromAttr. Colors therefore follow the active theme rather than
 * fixed values.
 */
package com.alvavia.usurvey.ui.speedtest.test

import android.content.Context
import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.speedtest.test.SpeedtestUi.DirectionTestState.Type
import com.alvavia.usurvey.utility.getColorFromAttr

/**
 * This when is an expression, so it must be exhaustive: adding a Type value forces a new branch
 * here and in every color function below.
 */
val Type.textResourceID: Int
    get() = when (this) {
        Type.DOWNLOAD -> R.string.speedtest_action_download
        Type.UPLOAD -> R.string.speedtest_action_upload
    }

/**
 * Primary color per direction; the chart line, gauge tick, unused tick and needle functions below
 * follow the same pattern with their own attribute pairs.
 */
fun Type.getColor(context: Context): Int {
    return context.getColorFromAttr(
            when (this) {
                Type.DOWNLOAD -> R.attr.colorSpeedtestDownloadPrimary
                Type.UPLOAD -> R.attr.colorSpeedtestUploadPrimary
            }
    )
}

fun Type.getChartColor(context: Context): Int {
    return context.getColorFromAttr(
            when (this) {
                Type.DOWNLOAD -> R.attr.colorSpeedtestDownloadChartLine
                Type.UPLOAD -> R.attr.colorSpeedtestUploadChartLine
            }
    )
}

fun Type.getGaugeTickColor(context: Context): Int {
    return context.getColorFromAttr(
            when (this) {
                Type.DOWNLOAD -> R.attr.colorSpeedtestDownloadGaugeTick
                Type.UPLOAD -> R.attr.colorSpeedtestUploadGaugeTick
            }
    )
}

fun Type.getGaugeTickUnusedColor(context: Context): Int {
    return context.getColorFromAttr(
            when (this) {
                Type.DOWNLOAD -> R.attr.colorSpeedtestDownloadGaugeTickUnused
                Type.UPLOAD -> R.attr.colorSpeedtestUploadGaugeTickUnused
            }
    )
}

fun Type.getNeedleColor(context: Context): Int {
    return context.getColorFromAttr(
            when (this) {
                Type.DOWNLOAD -> R.attr.colorSpeedtestDownloadGaugeNeedle
                Type.UPLOAD -> R.attr.colorSpeedtestUploadGaugeNeedle
            }
    )
}
