/*
 * Defines what the network topology view shows and emits. A Model holds a starting item, the
 * connection state with its color, and an ordered list of further items, each paired with how it
 * connects. Items carry display texts and an Identity, and Events report item clicks and expansion
 * changes.
 */
package com.alvavia.usurvey.ui.view.network

import com.alvavia.usurvey.network.InternetAvailability
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text

object NetworkTopologyView {

    class Model(
            val initialItem: Item,
            val connectionState: InternetAvailability,
            val connectionStateColor: CommonColor
    ) {
        private val _topology = mutableListOf<Pair<Item, ConnectionType>>()
        /**
         * Same list as the backing one, typed read-only, so entries keep add order and change only
         * through add().
         */
        val topology: List<Pair<Item, ConnectionType>> = _topology

        fun add(item: Item, connectionType: ConnectionType) {
            _topology.add(Pair(item, connectionType))
        }

    }

    enum class ConnectionType {
        WIRED, WIRELESS
    }

    data class Item(
            val id: Identity,
            val icon: Image,
            val name: Text,
            val address: Text,
            val connectedDevices: Text,
            val wifiExperience: Text,
            val clickable: Boolean
    ) {
        data class Identity(
                val index: Int,
                val ip: String?
        ) : com.alvavia.usurvey.common.Identity
    }

    sealed class Event {
        data class ItemClicked(val id: Item.Identity) : Event()
        data class ExpansionStateChanged(val expanded: Boolean) : Event()
    }
}
