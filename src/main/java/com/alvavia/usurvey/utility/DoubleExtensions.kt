/*
 * Formats a Double as US-locale text with digit grouping and a chosen range of decimal places; if
 * formatting throws, it logs the error and returns toString instead.
 */
package com.alvavia.usurvey.utility

import java.text.NumberFormat
import java.util.Locale

import timber.log.Timber

fun Double.format(minimumDecimalPlaces: Int = 2, maximumDecimalPlaces: Int = 2): String {
    return try {
        // With the default limits, 1234.5 becomes "1,234.50".
        val format = NumberFormat.getInstance(Locale.US).apply {
            this.minimumFractionDigits = minimumDecimalPlaces
            this.maximumFractionDigits = maximumDecimalPlaces
        }
        format.format(this)
    } catch (e: Exception) {
        Timber.e(e)
        this.toString()
    }
}
