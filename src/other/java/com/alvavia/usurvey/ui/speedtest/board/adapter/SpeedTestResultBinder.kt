/*
 * Fills one speed test result cell from a SpeedTestResultPersistent row: network type icon and
 * name, timestamp, latency colored by its Latency level, and download and upload speeds in
 * megabits. initWithContext must run before bindItem, since it builds the lateinit direction and
 * connection icons that every bind reuses. Only the latency icon is built anew on each bind,
 * because its tint depends on the row.
 */
package com.alvavia.usurvey.ui.speedtest.board.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alvavia.common.ui.adapter.ExtendedReactorRecyclerListAdapter
import com.alvavia.common.utility.tint
import com.alvavia.usurvey.R
import com.alvavia.usurvey.app
import com.alvavia.usurvey.datamodel.Latency
import com.alvavia.usurvey.model.db.speedtest.result.SpeedTestResultPersistent
import com.alvavia.usurvey.ui.extensions.viewmodel.getColor
import com.alvavia.usurvey.utility.format
import com.alvavia.usurvey.utility.getColorFromAttr
import com.alvavia.usurvey.utility.getVectorDrawable
import java.text.SimpleDateFormat
import java.util.Date

class SpeedTestResultBinder : ExtendedReactorRecyclerListAdapter.Binder<SpeedTestResultPersistent>() {

    lateinit var downloadIcon: Drawable
    lateinit var uploadIcon: Drawable
    lateinit var connectionTypeWifiIcon: Drawable
    lateinit var connectionTypeCellularIcon: Drawable

    /**
     * Formats with the default locale, so a row from 5 March at 14:07 shows as "Mar 5, 14:07".
     */
    val timestampFormat = SimpleDateFormat("MMM d, HH:mm")
    /**
     * Both strings are resolved on first bind rather than at construction, unlike
     * cellularConnectionTitle below.
     */
    val notAvailableString: String by lazy { app().getString(R.string.not_available) }
    val latencyFormat: String by lazy { app().getString(R.string.unit_ms_format) }
    val cellularConnectionTitle = app().getString(R.string.network_connection_type_cellular)

    override fun initWithContext(context: Context) {
        super.initWithContext(context)
        // mutate() keeps the tint from changing other drawables loaded from the same resource.
        downloadIcon = (context.getVectorDrawable(R.drawable.ic_arrow_downward_black_16dp)).mutate()
                .tint(context.getColorFromAttr(R.attr.colorSpeedtestDownloadPrimary))
        uploadIcon = (context.getVectorDrawable(R.drawable.ic_arrow_upward_black_16dp).mutate())
                .tint(context.getColorFromAttr(R.attr.colorSpeedtestUploadPrimary))
        connectionTypeWifiIcon = context.getVectorDrawable(R.drawable.ic_wifi_16dp_black)
                .tint(context.getColorFromAttr(R.attr.iconColorSecondary))
        connectionTypeCellularIcon = context.getVectorDrawable(R.drawable.ic_signal_cellular_3_bar_black_24dp)
                .tint(context.getColorFromAttr(R.attr.iconColorSecondary))
    }

    override fun bindItem(view: View, data: SpeedTestResultPersistent?) {
        // A null row throws IllegalStateException instead of binding an empty cell.
        checkNotNull(data)

        view.findViewById<ImageView>(R.id.vCellSpeedTestResultNetworkTypeIcon).apply {
            // A null ssid is read as a cellular connection, both here and for the title below.
            setImageDrawable(if (data.ssid == null) connectionTypeCellularIcon else connectionTypeWifiIcon)
        }
        view.findViewById<TextView>(R.id.vCellSpeedTestResultSSID).text = if (data.ssid == null) cellularConnectionTitle else data.ssid
        view.findViewById<TextView>(R.id.vCellSpeedTestResultTimestamp).text = timestampFormat.format(Date(data.timestamp))

        // A row with no latency still gets the Excelent color, while its text shows the
        // not-available string below.
        val latency = data.latency?.let { Latency.fromLatency(it) } ?: Latency.Excelent
        val latencyColor = latency.getColor(view.context)

        view.findViewById<TextView>(R.id.vCellSpeedTestResultLatency).apply {
            // Built and mutated on every bind, so one row's tint does not recolor the latency icon
            // in other rows.
            val icon = (app().getVectorDrawable(R.drawable.ic_ping_12dp_black).mutate()).tint(latencyColor)
            setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
        }

        view.findViewById<TextView>(R.id.vCellSpeedTestResultLatency).text = data.latency?.let { String.format(latencyFormat, it) }
                ?: notAvailableString

        view.findViewById<TextView>(R.id.vCellSpeedTestResultLatency).setTextColor(latencyColor)

        // Bits are shown in megabits
        view.findViewById<TextView>(R.id.vCellSpeedTestResultDownload).apply {
            // Bits are divided by 1E6, so 25,340,000 bits becomes 25.34 before format(2, 2); a
            // null value shows the not-available string.
            text = data.downloadBits?.let { it.toDouble() / 1E6 }?.format(2, 2) ?: notAvailableString
            setCompoundDrawablesRelativeWithIntrinsicBounds(downloadIcon, null, null, null)
        }
        view.findViewById<TextView>(R.id.vCellSpeedTestResultUpload).apply {
            // Upload uses the same conversion and fallback as download.
            text = data.uploadBits?.let { it.toDouble() / 1E6 }?.format(2, 2) ?: notAvailableString
            setCompoundDrawablesRelativeWithIntrinsicBounds(uploadIcon, null, null, null)
        }
    }

}
