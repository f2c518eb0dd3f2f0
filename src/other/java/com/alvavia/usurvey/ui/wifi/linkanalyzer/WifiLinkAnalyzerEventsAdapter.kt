/*
 * Turns a list of Wi-Fi link events (roaming, connected, disconnected) into RecyclerView cells,
 * putting a divider cell between neighbouring events and falling back to one empty-state cell.
 * update rebuilds the inherited cell list from scratch and then refreshes the whole adapter. Each
 * cell reports a layout resource as its view type, and getBinderForViewType maps that layout back
 * to the binder that fills the view. The badge binders build their coloured outline drawable once
 * in initWithContext and reuse it for every bind, so initWithContext must run before bindItem or
 * the lateinit fields throw.
 */
package com.alvavia.usurvey.ui.wifi.linkanalyzer

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView

import com.alvavia.common.ui.adapter.DumbItemBinder
import com.alvavia.common.ui.adapter.ExtendedReactorRecyclerListAdapter
import com.alvavia.common.utility.tint
import com.alvavia.usurvey.R
import com.alvavia.usurvey.app
import com.alvavia.usurvey.ui.adapter.base.DefaultEmptyCellBinder
import com.alvavia.usurvey.utility.getColorFromAttr
import com.alvavia.usurvey.utility.getVectorDrawable

class WifiLinkAnalyzerEventsAdapter : ExtendedReactorRecyclerListAdapter() {

    /**
     * One binder instance serves every cell of its type, so per-binder state such as the badge
     * drawable is shared across all rows of that kind.
     */
    private val roamingBinder = WifiRoamingBinder()
    private val connectedBinder = WifiConnectionBinder()
    private val disconnectedBinder = WifiDisconnectedBinder()
    private val emptyCellBinder = EmptyBinder()
    private val dividerBinder = DumbItemBinder()

    init {
        // Stable ids rely on each cell's getItemID: events use their model id, dividers a value
        // derived from their position, and the empty cell -1.
        setHasStableIds(true)
    }

    /**
     * The view type is whatever layout resource a cell returns from getViewType, so every cell
     * class must return one of these layouts; any other value throws.
     */
    override fun getBinderForViewType(viewType: Int) = when (viewType) {
        R.layout.cell_empty_list_item -> emptyCellBinder
        R.layout.cell_wifi_link_analyzer_event_roaming -> roamingBinder
        R.layout.cell_wifi_link_analyzer_event_connected -> connectedBinder
        R.layout.cell_wifi_link_analyzer_event_disconnected -> disconnectedBinder
        R.layout.cell_divider_padding -> dividerBinder
        else -> throw IllegalStateException("Unknown view type")
    }

    fun update(events: List<WifiLinkAnalyzer.ConnectionInfoModel>) {
        // A full rebuild: cells from the previous call are discarded rather than diffed.
        list.clear()

        // Only the three listed model subtypes are accepted; any other subtype throws in the else
        // branch.
        events.forEachIndexed { index, event ->
            list += when (event) {
                is WifiLinkAnalyzer.ConnectionInfoModel.WifiRoamingItemModel -> WifiRoamingCell(event)
                is WifiLinkAnalyzer.ConnectionInfoModel.WifiConnectionItemModel -> WifiConnectedCell(event)
                is WifiLinkAnalyzer.ConnectionInfoModel.WifiDisconnectedModel -> WifiDisconnectedCell(event)
                else -> throw IllegalStateException("Unknown view type")
            }

            // Dividers go only between events, never after the last one: three events give event,
            // divider0, event, divider1, event, five cells in all.
            if (index < events.size - 1)
                // The id comes from the hash of a string built from the index, so the divider at a
                // given position keeps the same id across updates.
                list += DividerCell("divider$index".hashCode().toLong())
        }

        // This can only happen when events was empty, since every event adds a cell.
        if (list.isEmpty())
            list += EmptyCell()

        // Because the list was replaced wholesale, every visible row is rebound rather than only
        // changed ones.
        notifyDataSetChanged()
    }

    private class WifiRoamingBinder : Binder<WifiLinkAnalyzer.ConnectionInfoModel.WifiRoamingItemModel>() {

        /**
         * Assigned in initWithContext and used for every roaming badge; the same drawable instance
         * is set on each badge view.
         */
        lateinit var badgeBackground: Drawable
        var badgeTextColor: Int = 0

        override fun initWithContext(context: Context) {
            super.initWithContext(context)
            badgeTextColor = context.getColorFromAttr(R.attr.colorWifiAnalyzerRoaming)
            // The roaming colour is used both for the badge text and for the outline stroke, so
            // the two always match.
            badgeBackground = getBadgeBgDrawable(context, badgeTextColor)
        }

        override fun bindItem(view: View, data: WifiLinkAnalyzer.ConnectionInfoModel.WifiRoamingItemModel?) {
            // A roaming cell always carries its model, so a null here means a wrong binding and
            // fails at once.
            val nonNullData = data ?: throw IllegalStateException("Required value was null.")

            view.findViewById<TextView>(R.id.vRoamingBadge).apply {
                background = badgeBackground
            }
            view.findViewById<TextView>(R.id.vRoamingBadge).apply {
                setTextColor(badgeTextColor)
            }
            view.findViewById<TextView>(R.id.vRoamingSSID).apply {
                text = nonNullData.ssid
            }
            view.findViewById<TextView>(R.id.vRoamingBssid).apply {
                text = nonNullData.bssid
            }
            view.findViewById<TextView>(R.id.vRoamingTimestamp).apply {
                text = nonNullData.timestamp
            }
            view.findViewById<TextView>(R.id.vRoamingSignal).apply {
                text = nonNullData.signal
            }
            view.findViewById<TextView>(R.id.vRoamingSpeed).apply {
                text = nonNullData.linkSpeed
            }
        }
    }

    /**
     * Same binding as roaming, but with the connected colour attribute and the connected layout's
     * view ids.
     */
    private class WifiConnectionBinder : Binder<WifiLinkAnalyzer.ConnectionInfoModel.WifiConnectionItemModel>() {

        lateinit var badgeBackground: Drawable
        var badgeTextColor: Int = 0

        override fun initWithContext(context: Context) {
            super.initWithContext(context)
            badgeTextColor = context.getColorFromAttr(R.attr.colorWifiAnalyzerConnected)
            badgeBackground = getBadgeBgDrawable(context, badgeTextColor)
        }

        override fun bindItem(view: View, data: WifiLinkAnalyzer.ConnectionInfoModel.WifiConnectionItemModel?) {
            val nonNullData = data ?: throw IllegalStateException("Required value was null.")

            view.findViewById<TextView>(R.id.vConnectedBadge).apply {
                background = badgeBackground
            }
            view.findViewById<TextView>(R.id.vConnectedBadge).apply {
                setTextColor(badgeTextColor)
            }
            view.findViewById<TextView>(R.id.vConnectedSSID).apply {
                text = nonNullData.ssid
            }
            view.findViewById<TextView>(R.id.vConnectedBssid).apply {
                text = nonNullData.bssid
            }
            view.findViewById<TextView>(R.id.vConnectedTimestamp).apply {
                text = nonNullData.timestamp
            }
            view.findViewById<TextView>(R.id.vConnectedSignal).apply {
                text = nonNullData.signal
            }
            view.findViewById<TextView>(R.id.vConnectedSpeed).apply {
                text = nonNullData.linkSpeed
            }
        }
    }

    /**
     * Same badge handling with the disconnected colour; this layout shows only SSID and timestamp,
     * with no BSSID, signal or speed.
     */
    private class WifiDisconnectedBinder : Binder<WifiLinkAnalyzer.ConnectionInfoModel.WifiDisconnectedModel>() {

        lateinit var badgeBackground: Drawable
        var badgeTextColor: Int = 0

        override fun initWithContext(context: Context) {
            super.initWithContext(context)
            badgeTextColor = context.getColorFromAttr(R.attr.colorWifiAnalyzerDisconnected)
            badgeBackground = getBadgeBgDrawable(context, badgeTextColor)
        }

        override fun bindItem(view: View, data: WifiLinkAnalyzer.ConnectionInfoModel.WifiDisconnectedModel?) {
            val nonNullData = data ?: throw IllegalStateException("Required value was null.")

            view.findViewById<TextView>(R.id.vDisconnectedBadge).apply {
                background = badgeBackground
            }
            view.findViewById<TextView>(R.id.vDisconnectedBadge).apply {
                setTextColor(badgeTextColor)
            }
            view.findViewById<TextView>(R.id.vDisconnectedSSID).apply {
                text = nonNullData.ssid
            }
            view.findViewById<TextView>(R.id.vDisconnectedTimestamp).apply {
                text = nonNullData.timestamp
            }
        }
    }

    private class EmptyBinder : DefaultEmptyCellBinder<Any>() {

        /**
         * Built once per binder: the vector icon tinted with the secondary icon colour, then
         * returned for every empty cell.
         */
        private lateinit var drawable: Drawable

        override fun initWithContext(context: Context) {
            super.initWithContext(context)
            drawable = context
                    .getVectorDrawable(R.drawable.ic_wifi_24dp_black)
                    .tint(context.getColorFromAttr(R.attr.iconColorSecondary))
        }

        override fun getIcon(data: Any?) = drawable

        /**
         * The message is read from the application-level context returned by app() rather than
         * from the view's context.
         */
        override fun getMessage(data: Any?) =
                app().getString(R.string.fragment_site_detail_wifi_link_analyzer_events_empty)
    }

    /**
     * The cell id is the model id, so events with equal ids would clash under stable ids.
     */
    class WifiRoamingCell(data: WifiLinkAnalyzer.ConnectionInfoModel.WifiRoamingItemModel)
        : ExtendedReactorRecyclerListAdapter.Cell<WifiLinkAnalyzer.ConnectionInfoModel.WifiRoamingItemModel>(data) {
        override fun getItemID(): Long = data.id
        override fun getViewType(): Int = R.layout.cell_wifi_link_analyzer_event_roaming
    }

    class WifiConnectedCell(data: WifiLinkAnalyzer.ConnectionInfoModel.WifiConnectionItemModel)
        : ExtendedReactorRecyclerListAdapter.Cell<WifiLinkAnalyzer.ConnectionInfoModel.WifiConnectionItemModel>(data) {
        override fun getItemID(): Long = data.id
        override fun getViewType(): Int = R.layout.cell_wifi_link_analyzer_event_connected
    }

    class WifiDisconnectedCell(data: WifiLinkAnalyzer.ConnectionInfoModel.WifiDisconnectedModel)
        : ExtendedReactorRecyclerListAdapter.Cell<WifiLinkAnalyzer.ConnectionInfoModel.WifiDisconnectedModel>(data) {
        override fun getItemID(): Long = data.id
        override fun getViewType(): Int = R.layout.cell_wifi_link_analyzer_event_disconnected
    }

    class EmptyCell : ExtendedReactorRecyclerListAdapter.Cell<Any>(Any()) {
        /**
         * A fixed id is enough because update adds at most one empty cell and only when no other
         * cells exist.
         */
        override fun getItemID(): Long = -1
        override fun getViewType(): Int = R.layout.cell_empty_list_item
    }

    /**
     * The id is supplied by the caller; update passes the hashed position value.
     */
    class DividerCell(private val itemID: Long) : ExtendedReactorRecyclerListAdapter.Cell<Any>(Any()) {

        override fun getItemID(): Long = itemID
        override fun getViewType(): Int = R.layout.cell_divider_padding
    }

    companion object {
        /**
         * Builds an outlined rectangle with no fill colour set; getDimensionPixelSize gives whole
         * pixels, so the corner radius is converted to a float for GradientDrawable.
         */
        fun getBadgeBgDrawable(context: Context, color: Int): Drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setStroke(context.resources.getDimensionPixelSize(R.dimen.badge_background_stroke_width), color)
            cornerRadius = context.resources.getDimensionPixelSize(R.dimen.badge_corner_radius).toFloat()
        }
    }
}
