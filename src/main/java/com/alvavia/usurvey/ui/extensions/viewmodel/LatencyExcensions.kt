/*
 * Maps each latency class to a theme attribute id and wraps it in CommonColor.Attr, returning an
 * attribute reference rather than a resolved colour.
 */
package com.alvavia.usurvey.ui.extensions.viewmodel

import com.alvavia.usurvey.network.Latency
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.CommonColor

fun Latency.getTextColor(): CommonColor = CommonColor.Attr(
    when (this) {
        is Latency.Excelent -> R.attr.textColorLatencyExcellent
        is Latency.Good -> R.attr.textColorLatencyGood
        is Latency.Fine -> R.attr.textColorLatencyPoor
        is Latency.Bad -> R.attr.textColorLatencyBad
    }
)
