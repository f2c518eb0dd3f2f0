/*
 * Models a device's network path as an optional public IP plus an ordered chain of Item entries.
 * Each Item variant carries the same connection fields. Operator exposes the whole topology and
 * selected items as RxJava Flowable streams, wrapping gateway and access point in NullableValue.
 * Myself alone adds an IEEE mode.
 */
package com.alvavia.usurvey.model.device

import com.alvavia.catalog.product.UbntProduct
import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.wifi.IeeeMode
import com.alvavia.usurvey.wifi.WifiExperience
import io.reactivex.Flowable

data class DeviceConnectionTopology(
        val publicIP: String?,
        val chain: List<Item>
) {

    /**
     * The stream types fix what callers get: myself is always a Myself, while gateway and
     * accessPoint are wrapped values.
     */
    interface Operator {

        val topology: Flowable<DeviceConnectionTopology>

        val myself: Flowable<Item.Myself>

        val gateway: Flowable<NullableValue<Item.Gateway>>

        /**
         * Typed as the base Item, so any variant may be emitted here.
         */
        val accessPoint: Flowable<NullableValue<Item>>

    }

    enum class ConnectionType { WIRED, WIRELESS, DISCONNECTED }

    sealed class Item {

        /**
         * Fully qualified because the nested Item.Identity below shares the simple name.
         */
        abstract val identity: com.alvavia.usurvey.common.Identity
        abstract val ip: String?
        abstract val name: String?
        abstract val wirelessClientCount: Int?
        abstract val product: UbntProduct?
        abstract val jaltatorProductId: String?
        abstract val wifiExperience: WifiExperience?
        abstract val connection: ConnectionType

        /**
         * Data class equality compares only lanIP, so two instances with null lanIP are equal.
         */
        data class Identity(
                val lanIP: String?
        ) : com.alvavia.usurvey.common.Identity

        data class Generic(
                override val identity: com.alvavia.usurvey.common.Identity,
                override val ip: String?,
                override val name: String?,
                override val wirelessClientCount: Int?,
                override val product: UbntProduct?,
                override val jaltatorProductId: String?,
                override val wifiExperience: WifiExperience?,
                override val connection: ConnectionType
        ) : Item()

        /**
         * Same fields as Generic, yet a Generic and a Gateway with equal values are not equal,
         * since data class equals also checks the class.
         */
        data class Gateway(
                override val identity: com.alvavia.usurvey.common.Identity,
                override val ip: String?,
                override val name: String?,
                override val wirelessClientCount: Int?,
                override val product: UbntProduct?,
                override val jaltatorProductId: String?,
                override val wifiExperience: WifiExperience?,
                override val connection: ConnectionType
        ) : Item()

        /**
         * Adds ieeeMode, which Generic and Gateway lack, so reading it needs a cast or a when on
         * the type.
         */
        data class Myself(
                override val identity: com.alvavia.usurvey.common.Identity,
                override val ip: String?,
                override val name: String?,
                override val wirelessClientCount: Int?,
                override val product: UbntProduct?,
                override val jaltatorProductId: String?,
                override val wifiExperience: WifiExperience?,
                override val connection: ConnectionType,
                val ieeeMode: IeeeMode?
        ) : Item()

    }

}
