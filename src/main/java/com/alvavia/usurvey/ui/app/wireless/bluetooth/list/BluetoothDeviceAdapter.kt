/*
 * Shows a list of Bluetooth devices in a RecyclerView, using one row layout for plain devices and
 * another for connected devices. getItemViewType maps each item's subtype to a view-type constant,
 * and onCreateViewHolder uses that constant to build the matching row UI. Each row redraws
 * whenever its binder reports new content. A click on either kind of row becomes a DeviceClicked
 * event carrying the item's id, the same string that itemIdOf returns as the item's key.
 */
package com.alvavia.usurvey.ui.app.wireless.bluetooth.list

import android.view.ViewGroup
import com.alvavia.usurvey.common.SignalStrength
import com.alvavia.usurvey.ui.model.CommonTypeface
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.view.badge.SimpleBadge
import com.alvavia.usurvey.ui.view.dataset.DefaultReactiveRecyclerAdapter
import com.alvavia.usurvey.ui.view.dataset.DefaultRecyclerAdapter
import com.alvavia.usurvey.ui.view.dataset.DiffAwareModel

class BluetoothDeviceAdapter :
    DefaultReactiveRecyclerAdapter<BluetoothDeviceAdapter.Item, BluetoothDeviceAdapter.Event>() {

    sealed class Item : DiffAwareModel<Item> {
        abstract val id: String
        abstract val connectionIcon: Image

        abstract val title: Text
        abstract val titleTypeface: CommonTypeface

        abstract val subtitle: Text

        abstract val badges: List<SimpleBadge.Model>

        data class Device(
            override val id: String,
            override val connectionIcon: Image,

            override val title: Text,
            override val titleTypeface: CommonTypeface,

            override val subtitle: Text,
            val signal: SignalStrength,
            val signalBest: SignalStrength,

            override val badges: List<SimpleBadge.Model>
        ) : Item(), DiffAwareModel<Item> {
            // Content counts as the same only when the other item is also a Device and every
            // constructor field is equal, so a change in signal, signalBest or badges counts as
            // changed content.
            override fun isContentTheSameAs(another: Item): Boolean = another is Device && this == another
        }

        data class DeviceConnected(
            override val id: String,
            override val connectionIcon: Image,

            override val title: Text,
            override val titleTypeface: CommonTypeface,

            override val subtitle: Text,

            override val badges: List<SimpleBadge.Model>
        ) : Item(), DiffAwareModel<Item> {
            /**
             * A DeviceConnected never matches a Device, even when both have the same id.
             */
            override fun isContentTheSameAs(another: Item): Boolean = another is DeviceConnected && this == another
        }
    }

    sealed class Event {
        data class DeviceClicked(val id: String) : Event()
    }

    companion object {
        /**
         * These values link getItemViewType to onCreateViewHolder, so any new Item subtype needs a
         * constant handled in both places.
         */
        private const val ITEM_DEVICE = 0
        private const val ITEM_DEVICE_CONNECTED = 1
    }

    override fun itemIdOf(item: Item): String = item.id

    /**
     * The when covers every subtype of the sealed class, so adding a subtype will not compile
     * until it is handled here.
     */
    override val itemClickedEventFactory: (Item) -> Event = {
        when (it) {
            is Item.Device, is Item.DeviceConnected -> Event.DeviceClicked(it.id)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DefaultRecyclerAdapter.SelectableViewHolder<Item, Event> {
        // RecyclerView passes back the values from getItemViewType, so any value other than 0 or 1
        // throws.
        return when (viewType) {
            ITEM_DEVICE -> createDeviceUI(parent)
            ITEM_DEVICE_CONNECTED -> createDeviceConnectedUI(parent)
            else -> throw IllegalArgumentException("Unknown viewType = $viewType")
        }
    }

    private fun createDeviceUI(parent: ViewGroup): DefaultRecyclerAdapter.SelectableViewHolder<Item, Event> {
        return selectableViewItem<Item.Device>(parent) { _, binder ->
            val ui = BluetoothDeviceItemUI(context)
            // The row is rebuilt from the whole model on each change, and the other two callback
            // arguments are ignored.
            binder.onChange { content, _, _ -> ui.update(content) }
            ui.root
        }
    }

    private fun createDeviceConnectedUI(parent: ViewGroup): DefaultRecyclerAdapter.SelectableViewHolder<Item, Event> {
        return selectableViewItem<Item.DeviceConnected>(parent) { _, binder ->
            val ui = BluetoothDeviceItemConnectedUI(context)
            binder.onChange { content, _, _ -> ui.update(content) }
            ui.root
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The subtype of the item at this position picks the layout, for example a DeviceConnected
        // gives 1.
        val item = itemAt(position)
        return when (item) {
            is Item.Device -> ITEM_DEVICE
            is Item.DeviceConnected -> ITEM_DEVICE_CONNECTED
        }
    }

}
