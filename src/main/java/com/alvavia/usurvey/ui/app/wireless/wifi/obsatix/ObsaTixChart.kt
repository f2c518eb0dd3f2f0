/*
 * Defines immutable chart data for three kinds of time series: Wi-Fi signal strength, throughput
 * and latency. Every model carries markers, which are timestamped labels whose colors depend on
 * the marker kind. Signal and throughput data are grouped into segments of (timestamp, value)
 * pairs, so one model can hold several separate runs. Latency is a single list of entries, and an
 * entry can be marked unavailable. Throughput and latency also store a y-axis scale picked from a
 * fixed enum.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.obsatix

import com.alvavia.usurvey.common.SignalStrength
import com.alvavia.usurvey.network.PacketLoss
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.Text

object ObsaTixChart {

    sealed class Marker {
        abstract val timestamp: Long
        abstract val text: Text
        abstract val bgColor: CommonColor
        abstract val textColor: CommonColor

        data class Roaming(
            override val timestamp: Long,
            override val text: Text
        ) : Marker() {
            /**
             * Colors are declared in the body rather than the constructor, so they are left out of
             * equals, hashCode and copy. Two markers with the same timestamp and text are equal.
             */
            override val bgColor: CommonColor = CommonColor.Attr(R.attr.obsaTixChartMarkerBgColorRoaming)
            override val textColor: CommonColor = CommonColor.Attr(R.attr.obsaTixChartMarkerTextColorRoaming)
        }

        data class Place(
            override val timestamp: Long,
            override val text: Text
        ) : Marker() {
            override val bgColor: CommonColor = CommonColor.Attr(R.attr.obsaTixChartMarkerBgColorPlace)
            override val textColor: CommonColor = CommonColor.Attr(R.attr.obsaTixChartMarkerTextColorPlace)
        }
    }

    sealed class Model {
        abstract val markers: List<Marker>

        data class WifiSignal(val segments: List<Segment>, override val markers: List<Marker>) : Model() {
            data class Segment(val values: List<Pair<Long, SignalStrength>>)
        }

        data class Throughput(val segments: List<Segment>, override val markers: List<Marker>, val yRange: Range) : Model() {

            /**
             * The model stores one of these fixed scale choices rather than a numeric axis
             * maximum.
             */
            enum class Range {
                mbps20,
                mbps50,
                mbps100,
                mbps200,
                mbps300,
                mbps500,
                gbps1,
                gbps2
            }

            data class Segment(val values: List<Pair<Long, Float>>)
        }

        data class Latency(val entries: List<Entry>, override val markers: List<Marker>, val yRange: Range) : Model() {

            enum class Range {
                ms100,
                ms200,
                ms500,
                ms1000,
                ms2000
            }

            sealed class Entry {
                abstract val x: Long

                /**
                 * Keeps only its x position, so a point without a measurement still holds its
                 * place among the other entries.
                 */
                data class Unavailable(override val x: Long) : Entry()
                /**
                 * Latency is nullable, so an available entry may still lack a latency value while
                 * reporting DNS status and packet loss.
                 */
                data class Available(
                    override val x: Long,
                    val latency: com.alvavia.usurvey.network.Latency?,
                    val dnsOk: Boolean,
                    val packetLoss: PacketLoss
                ) : Entry()
            }
        }
    }
}
