/*
 * Maps the ordered networks to adapter items. Each network becomes one Result, built from its main
 * signal plus values merged from all of its signals. A Divider follows each network except the
 * last.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.model.Text.Resource
import com.alvavia.usurvey.model.wifi.survey.WifiNetwork
import com.alvavia.usurvey.ui.app.wireless.wifi.list.adapter.WifiNetworkAdapter.Item
import io.reactivex.functions.Function
import java.util.Locale

object NetworkItemsMapper : Function<List<WifiNetwork>, List<Item>> {

    override fun apply(results: List<WifiNetwork>): List<Item> {
        // For 3 networks, indices 0 and 1 each get a Divider after their Result and index 2 does
        // not, giving 5 items. An empty list gives none.
        return results.flatMapIndexed { index, network ->
            listOfNotNull(
                Item.Result(
                    networkID = network.id,
                    ssid = when {
                        // Blank SSIDs, not only null ones, fall through to the hidden-SSID text.
                        !network.mainSignal.ssid.isNullOrBlank() -> Text.String(network.mainSignal.ssid!!)
                        else -> Resource(R.string.ssid_hidden)
                    },
                    security = network.mainSignal.securityType,
                    channels = Text.String(network.allSignals.map { it.channel }.distinct().sorted().joinToString(", ")),
                    linked = network.mainSignal.linked,
                    band = network.allSignals.map { it.band }.distinct().sorted(),
                    vendor = network.mainSignal.vendor
                        ?.let { vendor -> Text.String(vendor.name.uppercase(Locale.US)) }
                        ?: Resource(R.string.vendor_unknown),
                    ieeeMode = network.allSignals.mapNotNull { signal -> signal.ieeeMode }.distinct().sorted(),
                    signal = network.signalStrength
                )
            ) + if (index != results.size - 1) listOf(Item.Divider(network.id.id)) else emptyList()
        }
    }

}
