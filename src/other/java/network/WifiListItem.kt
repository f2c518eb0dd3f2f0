package network

import list.ListItem
import model.Label
import wifi.component.WifiAccessPointModel

sealed interface WifiListItem : ListItem.Item<String> {

    data class EmptyDescription(val text: Label) : WifiListItem {

        /** Warning itemId mau byt globalne id pre rovnake itemy */
        override val id: String = "emptyDescription"

        /**
         * The type reuses the constant id, so every empty-description row shares both id and type.
         */
        override val type: String = id

    }

    data class AccessPoint(private val ap: WifiAccessPointModel) : WifiListItem {

        /** Itemy budu mat rovnake id, ak budu obsahovat rovnaky accessPoint */
        override val id: String = "ap_${ap.id()}"
        override val type: String = "result"

        val accessPoint
            get() = ap

    }

}
