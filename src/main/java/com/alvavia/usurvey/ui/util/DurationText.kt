/*
 * Turns an elapsed time in milliseconds into text, built when a context is given, that states the
 * duration in its largest whole unit, from years down to seconds. The unit word is pluralized
 * through quantity resources for the count.
 */
package com.alvavia.usurvey.ui.util

import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.Text
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.Minutes
import org.joda.time.Months
import org.joda.time.Years

object DurationText {

    fun newDurationText(millis: Long): Text = Text.Factory(millis.toString()) { context ->
        val longSeconds = millis / 1000
        val endDate = DateTime()
        // The interval is anchored at the current time and measured backwards, so calendar units
        // such as months follow real month lengths.
        val startDate = DateTime().minusSeconds(longSeconds.toInt())
        // Units are tried from largest to smallest and the first nonzero count wins. For example,
        // 90,000,000 ms is 90,000 s, which is 25 hours and 0 months, so the result is 1 day.
        when {
            Years.yearsBetween(startDate, endDate).years > 0 -> {
                val year = Years.yearsBetween(startDate, endDate).years
                "$year ${context.resources.getQuantityString(R.plurals.year, year)}"
            }
            Months.monthsBetween(startDate, endDate).months > 0 -> {
                val month = Months.monthsBetween(startDate, endDate).months
                "$month ${context.resources.getQuantityString(R.plurals.month, month)}"
            }
            Days.daysBetween(startDate, endDate).days > 0 -> {
                val day = Days.daysBetween(startDate, endDate).days
                "$day ${context.resources.getQuantityString(R.plurals.day, day)}"
            }
            Hours.hoursBetween(startDate, endDate).hours > 0 -> {
                val hour = Hours.hoursBetween(startDate, endDate).hours
                "$hour ${context.resources.getQuantityString(R.plurals.hour, hour)}"
            }
            Minutes.minutesBetween(startDate, endDate).minutes > 0 -> {
                val minute = Minutes.minutesBetween(startDate, endDate).minutes
                "$minute ${context.resources.getQuantityString(R.plurals.minute, minute)}"
            }
            else -> {
                // Under one minute the whole seconds are shown. The division above drops the
                // sub-second remainder, so 999 ms gives 0 seconds.
                val second = longSeconds.toInt()
                "$second ${context.resources.getQuantityString(R.plurals.second, second)}"
            }
        }
    }
}
