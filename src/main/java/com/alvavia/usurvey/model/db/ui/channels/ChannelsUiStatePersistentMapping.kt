/*
 * Maps the channels UI state to and from its Room row, storing the chart type as a fixed string id
 * and always using the default row id.
 */
package com.alvavia.usurvey.model.db.ui.channels

import com.alvavia.usurvey.model.ui.state.ChannelsState
import com.alvavia.usurvey.model.ui.state.UIStateDefaults

fun ChannelsState.toPersistent() =
    ChannelsUiStatePersistent(
        ChannelsUiStatePersistent.ID_DEFAULT,
        getDbID(chartType)
    )

fun ChannelsUiStatePersistent.toUiState() =
    ChannelsState(
        getChartType(this)
    )

/**
 * For example, Ghz5 is stored as "5ghz", while a stored "6ghz" matches no chart type, so
 * getChartType returns the default.
 */
fun getDbID(chartType: ChannelsState.ChartType): String =
    when (chartType) {
        ChannelsState.ChartType.Ghz2 -> "2ghz"
        ChannelsState.ChartType.Ghz5 -> "5ghz"
    }

// Unknown stored ids fall back to the default chart type
fun getChartType(persistent: ChannelsUiStatePersistent): ChannelsState.ChartType =
    ChannelsState.ChartType.values().find { getDbID(it) == persistent.chartTypeId }
        ?: UIStateDefaults.UI_STATE_CHANNELS_DEFAULT.chartType
