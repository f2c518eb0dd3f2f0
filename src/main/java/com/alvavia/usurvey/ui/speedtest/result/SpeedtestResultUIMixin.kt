/*
 * Turns a stored speed test result into the display model for one result list item.
 * asResultUiModel builds one entry per measurement: it scales the download and upload bars against
 * a shared maximum, builds an endpoint and latency caption, and picks a server icon. The network
 * icon and title come from the inherited connection mixin and can be hidden. By default,
 * highestBps supplies the maximum, so bars compare only against the fastest direction of the same
 * result.
 */
package com.alvavia.usurvey.ui.speedtest.result

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.format.DateUtils
import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.speedtest.SpeedtestType
import com.alvavia.usurvey.model.speedtest.result.SpeedtestResult
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Icons
import com.alvavia.usurvey.ui.view.network.NetworkConnectionUIMixin
import com.alvavia.usurvey.ui.view.speedtest.item.SpeedtestResultItem
import com.alvavia.usurvey.utility.format
import com.alvavia.usurvey.utility.toSpannable
import com.alvavia.usurvey.ui.R as UiResR

interface SpeedtestResultUIMixin : NetworkConnectionUIMixin {

    /**
     * The default progressRatioMax is read from this receiver's highestBps, so omitting it throws
     * when the result has no measurements. Passing a larger value lets bars from several results
     * share one scale.
     */
    fun SpeedtestResult.asResultUiModel(
        context: Context,
        showNetworkInfo: Boolean = true,
        // greatest value of all download and upload speeds, used to normalize bar height to 1.0
        progressRatioMax: Long = highestBps
    ): SpeedtestResultItem.Model {
        return SpeedtestResultItem.Model(
            id = id,
            networkIcon = if (showNetworkInfo) Image.Res(connection.iconRes) else Image.None,
            networkInfo = if (showNetworkInfo) connectionTitle(connection, NetworkConnection.State.CONNECTED, wireless.ssid) else Text.Hidden,
            testTime = timestampText(context),
            measurements = measurements.map { measurement ->
                SpeedtestResultItem.Measurement(
                    download = measurement.downloadSpeedBps.bpsAsSpeedDirectionModel(progressRatioMax = progressRatioMax),
                    upload = measurement.uploadSpeedBps.bpsAsSpeedDirectionModel(progressRatioMax = progressRatioMax),
                    directionAndLatencyInfo = measurement.topologyAndLatencyInfo(),
                    serverIcon = measurement.type.sourceIcon.tinted(AppTheme.Color.TEXT_SECONDARY)
                )
            }
        )
    }

    /**
     * The when is exhaustive over SpeedtestType, so adding a type requires choosing an icon here.
     */
    val SpeedtestType.sourceIcon: Image
        get() = when (this) {
            SpeedtestType.INTERNET -> Icons.NETWORK
            SpeedtestType.APP_TO_APP -> Icons.PHONE_GENERIC
            SpeedtestType.LOCAL -> Icons.UDM
        }

    fun SpeedtestResult.Measurement.topologyAndLatencyInfo(): Text {
        // UbntServerProvider always shows the internet label. ISP falls back to that label when it
        // has no name, and App2App and Local fall back to the generic string.
        val device = when (endpoint) {
            is SpeedtestResult.Endpoint.InternetServer.UbntServerProvider -> Text.Resource(UiResR.string.network_topology_internet)
            is SpeedtestResult.Endpoint.InternetServer.ISP ->
                endpoint.name?.let { Text.String(it) } ?: Text.Resource(UiResR.string.network_topology_internet)
            is SpeedtestResult.Endpoint.App2App ->
                endpoint.name?.let { Text.String(it) } ?: Text.Resource(UiResR.string.generic)
            is SpeedtestResult.Endpoint.Local ->
                endpoint.name?.let { Text.String(it) } ?: Text.Resource(UiResR.string.generic)
        }
        val client = Text.Resource(UiResR.string.discovery_result_tag_you_long)

        fun clientAndDevice(prefix: String): Text {
            // The lambda renders "device → you" with an arrow icon in the colour and size given at
            // render time, then appends the formatted latency only when it is non-null.
            return Text.Factory(prefix) { context: Context, size: Int, color: Int ->
                val b = SpannableStringBuilder()
                b.append(device.stringValue(context))
                b.append("   ")
                b.append(Icons.ARROW_RIGHT.tinted(CommonColor.Value(color)).toSpannable(context, size))
                b.append("   ")
                b.append(client.stringValue(context))

                latency?.let { lat ->
                    val latencyString = context.getString(UiResR.string.latency_format).format(lat)
                    b.append("   |   $latencyString")
                }

                b
            }
        }

        // The prefix joins the device and client hash codes with the latency, so a different
        // endpoint label or latency yields a different prefix.
        return clientAndDevice("${device.hashCode()}${client.hashCode()}${latency}")
    }

    fun SpeedtestResult.timestampText(context: Context): Text {
        // The string is relative at minute resolution for times within a day and switches to a
        // date and time beyond that, in 24-hour format.
        val time = DateUtils.getRelativeDateTimeString(
            context,
            timestamp,
            DateUtils.MINUTE_IN_MILLIS,
            DateUtils.DAY_IN_MILLIS,
            DateUtils.FORMAT_24HOUR
        )
        return Text.String(time)
    }

    /**
     * A null speed gives hidden text and an empty bar. Otherwise, with 50,000,000 bps and a max of
     * 100,000,000, the ratio is 0.5. Without a max, the speed is its own reference, so the ratio
     * is 1.
     */
    fun Long?.bpsAsSpeedDirectionModel(
        progressRatioMax: Long? = null
    ) = if (this != null) {
        val value = progressRatioMax ?: this
        val speedMbps = (this / 1E6).format(1, 1)
        SpeedtestResultItem.SpeedBar(
            speedWithUnit = Text.Factory(speedMbps) { context: Context ->
                "$speedMbps ${context.getString(R.string.unit_mbps)}"
            },
            progressRatio = this.toFloat() / value
        )
    } else {
        SpeedtestResultItem.SpeedBar(
            speedWithUnit = Text.Hidden,
            progressRatio = 0f
        )
    }

    /**
     * Each measurement counts as its faster direction, with a null direction treated as 0. For
     * (80M down, 20M up) and (no download, 95M up), the result is 95M.
     */
    val SpeedtestResult.highestBps: Long
        get() = measurements
            .map { maxOf(it.downloadSpeedBps ?: 0, it.uploadSpeedBps ?: 0) }
            .maxOrNull()
            ?: throw IllegalStateException("Speedtest result has always have to have at least one direction tested")

}
