/*
 * Signal-tab list items: an empty-state item, whose id is always "empty", and an access-point
 * item, whose id comes from its model.
 */
package ui.signal.components

import ui.component.list.ItemList.ListItem
import resources.Label

internal sealed interface SignalTabItem : ListItem {
    data class EmptyItem(val text: Label) : SignalTabItem {
        override val type: String = "empty"
        override val id: String = type
    }


    data class Ap(val model: WifiNetworkModel) : SignalTabItem {
        override val type: String = "ap"
        override val id: String = model.id
    }
}
