/*
 * Defines the contract for the discovery list screen's view model. The screen sends user input in
 * as Event subclasses through SealedViewModel, and a concrete subclass exposes one Context-based
 * Observable per screen area: network bar, toolbar, subnet scan status, pull-to-refresh header,
 * device list and bottom warning. Each area's state travels as its own small model class, and
 * Action holds one-off commands such as finishing a refresh.
 */
package com.alvavia.usurvey.ui.discovery.list

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel
import com.alvavia.usurvey.model.ui.state.DiscoveryListPersistentState
import com.alvavia.usurvey.ui.discovery.DiscoveredDeviceImageModel
import com.alvavia.usurvey.ui.discovery.DiscoveryResultTag
import com.alvavia.usurvey.ui.discovery.list.adapter.EmptyDiscoveryReason
import com.alvavia.usurvey.ui.view.Visibility
import io.reactivex.Observable

abstract class DiscoveryListFragmentModel : SealedViewModel<DiscoveryListFragmentModel.Event, Any>() {
    sealed class Event {
        /**
         * Restart and Stop are plain classes rather than objects, so each instance is compared by
         * identity and no two sent events are equal.
         */
        sealed class Scanner : Event() {
            class Restart : Scanner()
            class Stop : Scanner()
        }

        class FilterQueryChanged(val query: String) : Event()
        class SortTypeChanged(val sortyType: DiscoveryListPersistentState.SortType) : Event()
        class ShowFavoritesOnTopChanges(val enabled: Boolean) : Event()
        /**
         * The event carries the whole item model, so the handler gets the row's id and displayed
         * fields without a separate lookup.
         */
        class DeviceClicked(val clickedModel: DeviceListItemModel) : Event()
        class HideWarningClicked : Event()
    }

    /**
     * As a data class, two items are equal only when every field matches, including the typeface,
     * image model and tag collection.
     */
    data class DeviceListItemModel(
            val id: Long,
            val name: CharSequence,
            val nameTypeface: Typeface,
            val vendor: CharSequence?,
            val ipAddress: CharSequence,
            val macAddress: CharSequence?,
            val isReachable: Boolean?,
            val ubntDeviceModel: CharSequence?,
            val imageModel: DiscoveredDeviceImageModel,
            val tags: Collection<DiscoveryResultTag>
    )

    abstract fun networkInfoBarModel(context: Context): Observable<NetworkInfoModel>

    class NetworkInfoModel(val networkDrawable: Drawable?, val networkInfo: CharSequence, val deviceCountInfo: CharSequence) {

        // networkDrawable is not part of equality
        override fun equals(other: Any?): Boolean {
            return other is NetworkInfoModel
                    && this.networkInfo == other.networkInfo
                    && this.deviceCountInfo == other.deviceCountInfo
        }

        /**
         * Uses only the two fields that equals compares, so instances that differ only in
         * networkDrawable still hash alike, as equals requires.
         */
        override fun hashCode(): Int {
            return networkInfo.hashCode() * deviceCountInfo.hashCode()
        }
    }

    abstract fun toolbarModel(context: Context): Observable<ToolbarModel>

    /**
     * Both fields default to null, so the model can be built with neither value set.
     */
    data class ToolbarModel(val sortType: DiscoveryListPersistentState.SortType? = null, val favoritesOnTop: Boolean? = null)

    abstract fun subnetScanInfoModel(context: Context): Observable<SubnetScanInfoModel>

    data class SubnetScanInfoModel(
            val subnetScanStatusVisibility: Visibility,
            val subnetScanMessage: CharSequence,
            val subnetScanProgress: Int
    )

    abstract fun releaseToRefreshModel(context: Context): Observable<ReleaseToRefreshHeaderModel>

    sealed class Action {
        class CompleteReleaseToRefresh : Action()
    }

    data class ReleaseToRefreshHeaderModel(
            val enabled: Boolean,
            val message: CharSequence
    )

    abstract fun devicesListModel(context: Context): Observable<DevicesListModel>

    sealed class DevicesListModel {
        /**
         * Hands the comparison to the other object's equals only when both sides are the same
         * subclass; a Results compared with an Empty always gives false.
         */
        override fun equals(other: Any?): Boolean {
            return when {
                other is Results && this is Results -> other.equals(this)
                other is Empty && this is Empty -> other.equals(this)
                else -> false
            }
        }

        data class Results(
                val highlightedDevices: List<DeviceListItemModel>,
                val devices: List<DeviceListItemModel>
        ) : DevicesListModel()

        data class Empty(val reason: EmptyDiscoveryReason) : DevicesListModel()
    }

    abstract fun bottomWarning(context: Context): Observable<BottomWarningModel>

    data class BottomWarningModel(
            val visible: Boolean,
            val message: CharSequence,
            val textColor: Int,
            val color: Int
    )
}
