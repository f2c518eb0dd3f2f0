/*
 * Shows one stored place as a toolbar title plus a list of rows. Both read the same place stream.
 * That stream is built lazily, so placeId is read only on the first subscription, and it is shared
 * with replay(1).refCount(). Each emitted collection from placesManager.place is flattened into
 * single places, so an empty collection emits nothing and both views stay empty. The row helpers
 * return null for missing values, and listOfNotNull drops those rows.
 */
package com.alvavia.usurvey.ui.wireless.obsatix

import android.content.Context
import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.db.obsatix.ObsaTixPlacePersistent
import com.alvavia.usurvey.model.obsatix.ObsaTixPlacesManager
import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.places.ObsaTixPlaceDetail
import com.alvavia.usurvey.ui.app.wireless.wifi.text
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.extensions.viewmodel.textWithUnits
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.view.header.ReactiveToolbar
import com.alvavia.usurvey.ui.view.list.KeyValue
import com.alvavia.usurvey.ui.view.list.KeyValueSingleLineAdapter
import com.alvavia.usurvey.wifi.IeeeMode
import com.alvavia.usurvey.wifi.WifiBand
import com.alvavia.usurvey.wifi.WifiSignalStrength
import io.reactivex.Flowable

/**
 * A saved place's readings, one row each; readings the place has none of are left out.
 */
class ObsaTixPlaceDetailVM(
    private val context: Context,
    private val placesManager: ObsaTixPlacesManager,
    router: ViewRouter
) : ObsaTixPlaceDetail.VM() {

    // Deferred: the place id comes with the arguments, which arrive after construction.
    private val place: Flowable<ObsaTixPlacePersistent> = Flowable
        .defer { placesManager.place(placeId) }
        .concatMapIterable { it }
        .replay(1)
        .refCount()

    /**
     * The title is the place's name, and the toolbar has no menu actions.
     */
    override val toolbarModel: LiveData<ReactiveToolbar.Model<ObsaTixPlaceDetail.Request>> = place
        .map { ReactiveToolbar.Model<ObsaTixPlaceDetail.Request>(Text.String(it.name), listOf()) }
        .toLiveData()

    /**
     * The rows appear in the fixed order written here. The signal, band and IEEE mode rows are
     * wrapped in let on the outside because their conversions need a non-null value. Each divider
     * reuses the id of the row after it.
     */
    override val values: LiveData<List<KeyValueSingleLineAdapter.Item>> = place
        .map { place ->
            listOfNotNull(
                row("created", R.string.places_detail_created, DateUtils.formatDateTime(
                    context, place.created, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME
                )),
                row("ssid", R.string.places_detail_ssid, place.ssid),
                row("bssid", R.string.places_detail_bssid, place.bssid?.uppercase()),
                row("apName", R.string.places_detail_ap_name, place.apName),
                row("apModel", R.string.places_detail_ap_model, place.apModel),
                place.signal?.let { row("signal", R.string.signal_mapper_signal, WifiSignalStrength.fromDbm(it).textWithUnits) },
                row("throughput", R.string.signal_mapper_throughput, place.throughput?.let {
                    // The value is divided by 1,000,000 and shown with one decimal, so 54,300,000
                    // becomes "54.3". String.format uses the default locale, so the decimal
                    // separator may be a comma.
                    unitText(String.format("%.1f", it / 1_000_000f), R.string.unit_mbps)
                }),
                row("latency", R.string.signal_mapper_latency, place.latency?.let { unitText(it.toString(), R.string.unit_ms) }),
                row("dnsLatency", R.string.places_detail_dns_latency, place.dnsLatency?.let { unitText(it.toString(), R.string.unit_ms) }),
                row("packetLoss", R.string.places_detail_packet_loss, place.packetLoss?.let { "$it %" }),
                place.wifiBand?.let { row("band", R.string.places_detail_band, WifiBand.valueOf(it).text) },
                place.ieeeMode?.let { row("ieeeMode", R.string.places_detail_ieee_mode, IeeeMode.valueOf(it).text) }
            ).flatMapIndexed { index, item ->
                // Dividers go only between two rows.
                if (index == 0) listOf(item) else listOf(KeyValueSingleLineAdapter.Item.Divider(item.id), item)
            }
        }
        .toLiveData()

    /**
     * Joins the value and the resolved unit string through the unit_format_space resource.
     */
    private fun unitText(value: String, unitRes: Int): String =
        context.getString(R.string.unit_format_space, value, context.getString(unitRes))

    /**
     * A null value produces no row at all.
     */
    private fun row(id: String, keyRes: Int, value: String?): KeyValueSingleLineAdapter.Item? =
        value?.let { row(id, keyRes, Text.String(it)) }

    /**
     * Always produces a row, with the key taken from a string resource.
     */
    private fun row(id: String, keyRes: Int, value: Text): KeyValueSingleLineAdapter.Item =
        KeyValueSingleLineAdapter.Item.Result(KeyValue.Item.new(id = id, key = Text.Resource(keyRes), value = value))
}
