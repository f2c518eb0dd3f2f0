/*
 * Feeds a RecyclerView with a timeline of Wi-Fi connection events. update turns a list of
 * ConnectionInfoModel entries into one cell per event, with divider cells between neighbours, or
 * into a single empty-state cell when the list is empty. Each cell reports its layout resource as
 * its view type, and getBinderForViewType maps that layout back to one binder instance held by the
 * adapter. The three event binders read a badge colour from a theme attribute in initWithContext
 * and build a matching outlined badge background there. They then reuse both for every row they
 * bind, so initWithContext must run before bindItem.
 */
package com.alvavia.usurvey.ui.wifi.linkanalyzer

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.support.annotation.ColorInt
import android.support.annotation.LayoutRes
import android.view.View
import com.alvavia.common.ui.adapter.DumbItemBinder
import com.alvavia.common.ui.adapter.ExtendedReactorRecyclerListAdapter
import com.alvavia.common.utility.tint
import com.alvavia.usurvey.R
import com.alvavia.usurvey.app
import com.alvavia.usurvey.ui.adapter.base.DefaultEmptyCellBinder
import com.alvavia.usurvey.ui.wifi.linkanalyzer.WifiConnectionFragmentModel.ConnectionInfoModel
import com.alvavia.usurvey.ui.wifi.linkanalyzer.WifiConnectionFragmentModel.ConnectionInfoModel.WifiConnectionItemModel
import com.alvavia.usurvey.ui.wifi.linkanalyzer.WifiConnectionFragmentModel.ConnectionInfoModel.WifiDisconnectedModel
import com.alvavia.usurvey.ui.wifi.linkanalyzer.WifiConnectionFragmentModel.ConnectionInfoModel.WifiRoamingItemModel
import com.alvavia.usurvey.utility.getColorFromAttr
import com.alvavia.usurvey.utility.getVectorDrawable
import kotlinx.android.synthetic.main.cell_wifi_link_analyzer_event_connected.view.*
import kotlinx.android.synthetic.main.cell_wifi_link_analyzer_event_disconnected.view.*
import kotlinx.android.synthetic.main.cell_wifi_link_analyzer_event_roaming.view.*

class WifiConnectionEventAdapter : ExtendedReactorRecyclerListAdapter() {

    // Each binder is created once and serves every row of its view type, so it must not hold
    // per-row state.
    private val roamingBinder = WifiRoamingBinder()
    private val connectedBinder = WifiConnectionBinder()
    private val disconnectedBinder = WifiDisconnectedBinder()
    private val emptyCellBinder = EmptyBinder()
    private val dividerBinder = DumbItemBinder()

    init {
        // Stable ids require every cell id to be distinct. That depends on the event ids, the
        // hashed divider keys and the empty cell's -1 never colliding.
        setHasStableIds(true)
    }

    // View types are layout resource ids, the same values each Cell returns from getViewType. A
    // layout without an entry here throws.
    override fun getBinderForViewType(viewType: Int): Binder<*> = when (viewType) {
        R.layout.cell_wifi_link_analyzer_event_disconnected -> disconnectedBinder
        R.layout.cell_wifi_link_analyzer_event_connected -> connectedBinder
        R.layout.cell_wifi_link_analyzer_event_roaming -> roamingBinder
        R.layout.cell_empty_list_item -> emptyCellBinder
        R.layout.cell_divider_padding -> dividerBinder
        else -> throw IllegalStateException("Unknown view type")
    }

    // Rebuilds the whole list and refreshes everything through notifyDataSetChanged, with no
    // diffing.
    fun update(events: List<ConnectionInfoModel>) {
        with(list) {
            clear()
            events.forEachIndexed { index, model ->
                add(when (model) {
                    is ConnectionInfoModel.WifiRoamingItemModel -> WifiRoamingCell(model)
                    is ConnectionInfoModel.WifiConnectionItemModel -> WifiConnectedCell(model)
                    is ConnectionInfoModel.WifiDisconnectedModel -> WifiDisconnectedCell(model)
                    else -> throw IllegalStateException("Unknown view type")
                })
                // Dividers go only between events. For three events the list becomes event,
                // divider, event, divider, event: five cells, with dividers for index 0 and 1.
                if (index < events.size-1) {
                    // The divider id is the String hash of "divider" plus the index, widened to
                    // Long, so the same position keeps the same id across updates.
                    add(DividerCell("divider${index}".hashCode().toLong()))
                }
            }
            // Inside with(list) this is the list's size. It is zero only when events was empty,
            // since each event adds a cell.
            if (size == 0) {
                add(EmptyCell())
            }
        }
        notifyDataSetChanged()
    }

    //region Cells and Binders
    class WifiRoamingCell(data: WifiRoamingItemModel)
        : Cell<WifiRoamingItemModel>(data) {

        override fun getItemID(): Long = data.id

        @LayoutRes override fun getViewType(): Int = R.layout.cell_wifi_link_analyzer_event_roaming
    }

    class WifiConnectedCell(data: WifiConnectionItemModel)
        : Cell<WifiConnectionItemModel>(data) {

        override fun getItemID(): Long = data.id

        @LayoutRes override fun getViewType(): Int = R.layout.cell_wifi_link_analyzer_event_connected
    }

    class WifiDisconnectedCell(data: WifiDisconnectedModel)
        : Cell<WifiDisconnectedModel>(data) {

        override fun getItemID(): Long = data.id

        @LayoutRes override fun getViewType(): Int =
                R.layout.cell_wifi_link_analyzer_event_disconnected
    }

    class EmptyCell
        : Cell<Any>(Any()) {

        // There is at most one empty cell, so a fixed id is enough.
        override fun getItemID(): Long = -1

        @LayoutRes override fun getViewType(): Int = R.layout.cell_empty_list_item
    }

    class DividerCell(private val itemID: Long)
        : Cell<Any>(Any()) {

        override fun getItemID(): Long = itemID

        @LayoutRes override fun getViewType(): Int = R.layout.cell_divider_padding
    }

    private class WifiRoamingBinder
        : Binder<WifiRoamingItemModel>() {

        // Holds 0 until initWithContext runs. badgeBackground below throws if it is read before
        // then.
        var badgeTextColor: Int = 0
        lateinit var badgeBackground: Drawable

        override fun initWithContext(context: Context) {
            super.initWithContext(context)
            badgeTextColor = context.getColorFromAttr(R.attr.colorWifiAnalyzerRoaming)
            badgeBackground = getBadgeBgDrawable(context, badgeTextColor)
        }

        override fun bindItem(view: View, data: WifiRoamingItemModel?) {
            // Throws IllegalStateException for a null model and smart-casts data to non-null for
            // the field reads below.
            checkNotNull(data)
            with(view) {
                vRoamingBadge.run {
                    // The same Drawable instance becomes the background of every roaming badge, so
                    // any change to it shows on all such rows.
                    background = badgeBackground
                    setTextColor(badgeTextColor)
                }
                vRoamingSSID.text = data.ssid
                vRoamingBssid.text = data.bssid
                vRoamingTimestamp.text = data.timestamp
                vRoamingSignal.text = data.signal
                vRoamingSpeed.text = data.linkSpeed
            }
        }
    }

    private class WifiConnectionBinder
        : Binder<WifiConnectionItemModel>() {

        var badgeTextColor: Int = 0
        lateinit var badgeBackground: Drawable

        override fun initWithContext(context: Context) {
            super.initWithContext(context)
            badgeTextColor = context.getColorFromAttr(R.attr.colorWifiAnalyzerConnected)
            badgeBackground = getBadgeBgDrawable(context, badgeTextColor)
        }

        override fun bindItem(view: View, data: WifiConnectionItemModel?) {
            // Same null rule as the roaming binder: a null model throws here.
            checkNotNull(data)
            with(view) {
                vConnectedBadge.run {
                    background = badgeBackground
                    setTextColor(badgeTextColor)
                }
                vConnectedSSID.text = data.ssid
                vConnectedBssid.text = data.bssid
                vConnectedTimestamp.text = data.timestamp
                vConnectedSignal.text = data.signal
                vConnectedSpeed.text = data.linkSpeed
            }
        }
    }

    private class WifiDisconnectedBinder
        : Binder<WifiDisconnectedModel>() {

        var badgeTextColor: Int = 0
        lateinit var badgeBackground: Drawable

        override fun initWithContext(context: Context) {
            super.initWithContext(context)
            badgeTextColor = context.getColorFromAttr(R.attr.colorWifiAnalyzerDisconnected)
            badgeBackground = getBadgeBgDrawable(context, badgeTextColor)
        }

        // Disconnected rows show only the SSID and timestamp, with no BSSID, signal or link speed.
        override fun bindItem(view: View, data: WifiDisconnectedModel?) {
            checkNotNull(data)
            with(view) {
                vDisconnectedBadge.run {
                    background = badgeBackground
                    setTextColor(badgeTextColor)
                }
                vDisconnectedSSID.text = data.ssid
                vDisconnectedTimestamp.text = data.timestamp
            }
        }
    }

    private class EmptyBinder : DefaultEmptyCellBinder<Any>() {

        private lateinit var drawable: Drawable

        override fun initWithContext(context: Context) {
            super.initWithContext(context)
            // The icon is loaded and tinted with the secondary icon colour once, then returned for
            // every bind.
            drawable = getVectorDrawable(context, R.drawable.ic_wifi_24dp_black)
                    .tint(context.getColorFromAttr(R.attr.iconColorSecondary))
        }

        override fun getIcon(data: Any?): Drawable = drawable

        /**
         * The text is read through app() rather than a bound context, so it is resolved again on
         * each call.
         */
        override fun getMessage(data: Any?): String = app().getString(
                R.string.fragment_site_detail_wifi_link_analyzer_events_empty)
    }

    //endregion

    companion object {
        /**
         * Builds a rectangle with no fill, outlined in the given colour, for the badges. The
         * stroke width and corner radius come from dimension resources converted to pixels.
         */
        fun getBadgeBgDrawable(context: Context, @ColorInt color: Int): Drawable {
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            // getDimensionPixelSize rounds the dimension to whole pixels for the stroke width.
            drawable.setStroke(
                    context.resources.getDimensionPixelSize(
                            R.dimen.badge_background_stroke_width), color)
            // The radius is also taken as whole pixels and then converted to Float, as
            // cornerRadius requires.
            drawable.cornerRadius = context.resources.getDimensionPixelSize(
                    R.dimen.badge_corner_radius).toFloat()
            return drawable
        }
    }
}
