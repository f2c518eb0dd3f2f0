/*
 * Holds composable lambdas as object fields, so each is built once and reused wherever it is
 * passed. They render the stats bar text with a fixed dBm string, and the connection stats bar
 * with a hard-coded three-band sample. barContent nests the chart lambda inside a Surface.
 */
package ui.signal.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import kotlinx.collections.immutable.toImmutableMap
import app.network.LinkRate
import app.network.LinkSpeed
import wifi.ChannelWidth
import wifi.SignalLevel
import wifi.WifiBand

internal object SignalTabConnectionStatsBarSingletons {
    /**
     * The dBm text is a literal string, not a measured reading.
     */
    val dbmTextContent = @Composable {
        StatsBarText(AnnotatedString("-100 Dbm"))
    }

    val bandChartContent = @Composable {
        // The sample varies its null fields: 2.4 GHz has no channel width and 6 GHz has no signal
        // level. 5 GHz sets both, at -99 dBm and 160 MHz. The mutable map is converted to the
        // ImmutableMap that LinksModel requires.
        SignalTabConnectionStatsBar(
            Modifier.fillMaxWidth(),
            LinksModel(
                mapOf(
                    WifiBand.GHZ_2_4 to LinksModel.Link(
                        WifiBand.GHZ_2_4,
                        SignalLevel.fromDbm(-42),
                        null,
                        LinkSpeed(
                            LinkRate.fromMbps(100),
                            LinkRate.fromMbps(100),
                        )
                    ),
                    WifiBand.GHZ_5 to LinksModel.Link(
                        WifiBand.GHZ_5,
                        SignalLevel.fromDbm(-99),
                        ChannelWidth.MHZ_160,
                        LinkSpeed(
                            LinkRate.fromMbps(100),
                            LinkRate.fromMbps(100)
                        )
                    ),
                    WifiBand.GHZ_6 to LinksModel.Link(
                        WifiBand.GHZ_6,
                        null,
                        ChannelWidth.MHZ_20,
                        LinkSpeed(
                            LinkRate.fromMbps(100),
                            LinkRate.fromMbps(100)
                        )
                    )
                ).toImmutableMap()
            )
        )
    }

    /**
     * Passes bandChartContent straight in as the Surface content, giving it a full-width surface
     * background.
     */
    val barContent = @Composable {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            content = bandChartContent,
        )
    }
}
