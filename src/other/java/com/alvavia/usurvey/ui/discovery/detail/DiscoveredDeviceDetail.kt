/*
 * Defines the contract for a screen showing one discovered device, identified by its IP address.
 * viewArgs packs that address into a Bundle under ARG_IP_ADDRESS. The abstract VM, an
 * ArgsViewModel typed on this object's Event and Action classes, exposes one Observable per piece
 * of screen state: visibility groups, toolbar flags, text fields, tags and a list of info cells.
 * The view sends user input as Event instances and gets Action instances back, such as
 * ShowDeviceEditor carrying a MAC string.
 */
package com.alvavia.usurvey.ui.discovery.detail

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import androidx.annotation.DrawableRes

import com.alvavia.lib.unimvvm2.viewmodel.ArgsViewModel
import com.alvavia.usurvey.ui.discovery.DiscoveredDeviceImageModel
import com.alvavia.usurvey.ui.discovery.DiscoveryResultTag
import com.alvavia.usurvey.ui.view.Visibility
import com.alvavia.usurvey.ui.view.toGoneOrVisible

import io.reactivex.Observable

object DiscoveredDeviceDetail {

    /**
     * Bundle key written by viewArgs; code reading the arguments must use the same key.
     */
    const val ARG_IP_ADDRESS = "ipAddress"

    fun viewArgs(ipAddress: String): Bundle =
        Bundle().apply {
            putString(ARG_IP_ADDRESS, ipAddress)
        }

    /**
     * All flags default to false, so ToolbarModel() hides the favorites add, favorites remove and
     * edit entries.
     */
    data class ToolbarModel(
        val favoritesAddVisible: Boolean = false,
        val favoritesRemoveVisible: Boolean = false,
        val editVisible: Boolean = false
    )

    /**
     * Availability and product links are nested groups, each with a container visibility alongside
     * the visibility of each child row.
     */
    data class VisibilityModel(
        val loadingProgress: Visibility,
        val image: Visibility,
        val brandLogo: Visibility,
        val model: Visibility,
        val ipv6Address: Visibility,
        val tags: Visibility,
        val availability: VisibilityAvailability,
        val productLinks: VisibilityProductLinks
    )

    data class VisibilityAvailability(
        val container: Visibility,
        val ping: Visibility,
        val packetLoss: Visibility,
        val uptime: Visibility
    )

    data class VisibilityProductLinks(
        val container: Visibility,
        val quickStartGuide: Visibility,
        val datasheet: Visibility,
        val product: Visibility,
        val store: Visibility
    )

    /**
     * Events are plain classes rather than objects or data classes, so two clicks produce two
     * instances that are never equal to each other.
     */
    sealed class Event {
        class OpenDeviceEditor : Event()
        class BrandClicked : Event()

        sealed class Favorites : Event() {
            class Add : Favorites()
            class Remove : Favorites()
        }

        class ManageByAppClicks(val clickedModel: InfoCellModel.ManageByApp) : Event()

        /**
         * Every product-link event carries the cell that was clicked, so a handler can read that
         * cell's ubntResultId and links.
         */
        sealed class ProductLinks : Event() {
            abstract val clickedModel: DiscoveredDeviceDetail.InfoCellModel.ProductLinks

            class QuickStartGuide(override val clickedModel: DiscoveredDeviceDetail.InfoCellModel.ProductLinks) : ProductLinks()
            class Product(override val clickedModel: DiscoveredDeviceDetail.InfoCellModel.ProductLinks) : ProductLinks()
            class Store(override val clickedModel: DiscoveredDeviceDetail.InfoCellModel.ProductLinks) : ProductLinks()
            class Datasheet(override val clickedModel: DiscoveredDeviceDetail.InfoCellModel.ProductLinks) : ProductLinks()
            class Replace(override val clickedModel: DiscoveredDeviceDetail.InfoCellModel.ProductLinks) : ProductLinks()
        }
    }

    sealed class Action {
        class ShowDeviceEditor(val mac: String) : Action()
    }

    sealed class InfoCellModel {

        /**
         * The id comes only from the key's hash, so two rows with the same key get the same id
         * whatever their values.
         */
        data class KeyValue(val key: String, val value: String) : InfoCellModel() {
            val id: Long = key.hashCode().toLong()
        }

        data class ManageByApp(
            val ubntResultId: Long,
            @DrawableRes val appIconResource: Int,
            val text: CharSequence
        ) : InfoCellModel() {
            /**
             * The "manage" prefix keeps this string apart from the "links" string of a
             * ProductLinks cell with the same result id, e.g. "manage42" versus "links42".
             */
            val id: Long = "manage$ubntResultId".hashCode().toLong()
        }

        data class ProductLinks(
            val ubntResultId: Long,
            val links: List<LinkModel>
        ) : InfoCellModel() {

            val id: Long = "links$ubntResultId".hashCode().toLong()

            /**
             * VISIBLE if at least one link is VISIBLE, otherwise GONE; for example [GONE, VISIBLE]
             * gives VISIBLE, and an empty list gives GONE.
             */
            val visibility: Visibility
                get() = links
                    .firstOrNull { it.visibility == Visibility.VISIBLE }
                    ?.visibility ?: Visibility.GONE

            /**
             * Passes true to toGoneOrVisible when any link is flagged for the more menu, and null
             * when none is.
             */
            val moreMenuVisibility: Visibility
                get() = links
                    .firstOrNull { it.visibleInMoreMenu }
                    ?.visibleInMoreMenu
                    .toGoneOrVisible()

            enum class LinkType {
                QUICK_START_GUIDE, DATASHEET, STORE, PRODUCT, REPLACE
            }

            class LinkModel(
                val type: LinkType,
                val visibility: Visibility,
                val visibleInMoreMenu: Boolean,
                val text: CharSequence
            ) {
                // Links are considered equal when they are of the same type
                override fun equals(other: Any?): Boolean {
                    // Text, visibility and the menu flag are ignored, so the ProductLinks
                    // data-class equality compares its link lists by link type only.
                    return other is LinkModel && other.type == type
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            return when {
                this is ManageByApp && other is ManageByApp -> this == other
                this is ProductLinks && other is ProductLinks -> this == other
                this is KeyValue && other is KeyValue -> this == other
                else -> false
            }
        }
    }

    /**
     * Streams that take a Context get it from the caller on each call rather than holding it in
     * the view model.
     */
    abstract class VM : ArgsViewModel<Event, Action>() {
        abstract fun visibilityModel(): Observable<VisibilityModel>
        abstract fun nameTypeface(context: Context): Observable<Typeface>
        abstract fun name(context: Context): Observable<CharSequence>
        abstract fun image(context: Context): Observable<DiscoveredDeviceImageModel>
        abstract fun brandImageRes(context: Context): Observable<Int>
        abstract fun model(): Observable<CharSequence>
        abstract fun uptime(context: Context): Observable<CharSequence>
        abstract fun packetLoss(context: Context): Observable<CharSequence>
        abstract fun latency(context: Context): Observable<CharSequence>
        abstract fun ipAddress(context: Context): Observable<CharSequence>
        abstract fun macAddress(context: Context): Observable<CharSequence>
        abstract fun ipv6Address(context: Context): Observable<CharSequence>
        abstract fun tags(context: Context): Observable<List<DiscoveryResultTag>>
        abstract fun toolbarModel(context: Context): Observable<ToolbarModel>
        abstract fun moreInfoItems(context: Context): Observable<List<InfoCellModel>>
    }
}
