/*
 * Immutable channel screen option choosing which band's chart is shown.
 */
package com.alvavia.usurvey.model.ui.state

data class ChannelsState(
    val chartType: ChartType
) {

    enum class ChartType { Ghz2, Ghz5 }
}
