/*
 * Turns a throughput into Mbps text with one decimal place and a spaced unit, using the optional
 * sizes for each part.
 */
package com.alvavia.usurvey.ui.app.network

import com.alvavia.usurvey.R
import com.alvavia.usurvey.common.DataThroughput
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.util.UnitSpannableBuilder
import com.alvavia.usurvey.utility.format

/**
 * For example, 12,345,678 bps divided by 1E6 gives 12.345678, which is shown as 12.3.
 */
fun DataThroughput.asMbpsText(
        valueTextSize: Dimension? = null,
        unitTextSize: Dimension? = null
): Text = UnitSpannableBuilder.newText(
        value = Text.String((bps / 1E6).format(minimumDecimalPlaces = 1, maximumDecimalPlaces = 1)),
        unit = Text.Resource(R.string.unit_mbps), spaceBetween = true,
        valueTextSize = valueTextSize, unitTextSize = unitTextSize
)
