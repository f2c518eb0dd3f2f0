package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.R
import com.alvavia.usurvey.common.resources.Text.Literal
import com.alvavia.usurvey.common.resources.Text.ResourceText
import com.alvavia.usurvey.logic.wireless.scan.ScanNetwork
import com.alvavia.usurvey.ui.app.wireless.wifi.list.view.adapter.Item
import io.reactivex.functions.Function
import java.util.Locale

/**
 * Maps each network to a row, with a separator between rows but none after the last. Three
 * networks give five items.
 */
object NetworkItemsMapper : Function<List<ScanNetwork>, List<Item>> {

    override fun apply(results: List<ScanNetwork>): List<Item> {
        return results.flatMapIndexed { index, network ->
            listOfNotNull(
                Item.Network(
                    id = network.id,
                    name = when {
                        // Null and blank SSIDs both show the hidden-network text.
                        !network.info.ssid.isNullOrBlank() -> Literal(network.info.ssid)
                        else -> ResourceText(R.string.ssid_hidden)
                    },
                    securityMode = network.info.security,
                    frequencies = Literal(network.signals.map { it.name }.distinct().sorted().joinToString(", ")),
                    isProtected = network.info.isProtected,
                    freqs = network.signals.map { it.band }.distinct().sorted(),
                    vendor = network.info.vendor
                        ?.let { vendor -> Literal(vendor.name.toUpperCase(Locale.US)) }
                        ?: ResourceText(R.string.vendor_unknown),
                    wifiModes = network.signals.mapNotNull { signal -> signal.wifiMode }.distinct().sorted(),
                    channel = network.info.channel
                )
            ) + if (index != results.size - 1) listOf(Item.Separator(network.id.name)) else emptyList()
        }
    }

}
