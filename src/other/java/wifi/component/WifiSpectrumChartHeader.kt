/*
 * Builds the spectrum header from a fixed resource title and a subtitle derived from the given
 * band, which may be null, and hands both to the shared collapsible header row.
 */
package wifi.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import band.WifiBand
import format.bandSubtitle
import resources.Strings
import text.Label

@Composable
fun WifiSpectrumChartHeader(
    modifier: Modifier = Modifier,
    wifiBand: WifiBand? = null,
) {
    val subtitle = bandSubtitle(wifiBand)

    WifiTopCollapsibleContentHeader(
        modifier = modifier,
        title = Label.Resource(Strings.wifiSpectrumTitle),
        subtitle = subtitle,
    )
}
