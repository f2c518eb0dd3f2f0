/*
 * Formats the finish time with the injected date format, reading it as epoch milliseconds through
 * Date; with no finish time the UiValue flag is false and the text empty.
 */
package com.alvavia.usurvey.ui.speedtest.test

import com.alvavia.usurvey.ui.UiValue
import io.reactivex.functions.Function
import java.text.SimpleDateFormat
import java.util.Date

internal class FinishedAtTimestampMapper(private val timestampFormat: SimpleDateFormat) : Function<SpeedtestVM.SpeedtestData, UiValue<CharSequence>> {
    override fun apply(data: SpeedtestVM.SpeedtestData): UiValue<CharSequence> = if (data.finishedAtTimestamp != null) {
        UiValue(true, timestampFormat.format(Date(data.finishedAtTimestamp)))
    } else {
        UiValue(false, "")
    }
}
