/*
 * Converts network topology items and internet availability states to and from JSON through Gson
 * adapters. Items are flattened into ItemSerializable, with a type tag and enum names as strings,
 * which the context then serializes; reading goes back through the same flat shape and asItem
 * rebuilds the matching item subtype. Availability states map to fixed strings in both directions.
 * The string constants below are the stored wire values, so both directions must use the same
 * ones.
 */
package com.alvavia.usurvey.model.db.speedtest.result

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.alvavia.catalog.product.UbntProduct
import com.alvavia.usurvey.model.network.topology.NetworkTopology
import com.alvavia.usurvey.network.InternetAvailability
import com.alvavia.usurvey.wifi.IeeeMode
import com.alvavia.usurvey.wifi.WifiExperience
import java.lang.reflect.Type

object SpeedtestTopologyItemSerialization {

    /**
     * Wire values for InternetAvailability; renaming any of them leaves earlier stored JSON
     * unreadable as that state.
     */
    private const val INTERNET_AVAIL_DISCONNECT = "disconnected"
    private const val INTERNET_AVAIL_IN_PROGRESS = "in_progress"
    private const val INTERNET_AVAIL_CONNECTED = "connected"
    private const val INTERNET_AVAIL_CONNECTED_ISSUES = "issues"

    /**
     * Type tags written into ItemSerializable.type and used by asItem to pick which item subtype
     * to build.
     */
    private const val TYPE_MYSELF = "myself"
    private const val TYPE_GATEWAY = "gateway"
    private const val TYPE_GENERIC = "generic"

    class Serializer : JsonSerializer<NetworkTopology.Item> {
        override fun serialize(src: NetworkTopology.Item, typeOfSrc: Type?, context: JsonSerializationContext): JsonElement {
            // The item goes through its flat form, so the JSON has ItemSerializable's field names.
            return context.serialize(asSerializable(src))
        }
    }

    class Deserializer : JsonDeserializer<NetworkTopology.Item> {
        override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): NetworkTopology.Item {
            // Fails with IllegalStateException from asItem when the type tag is none of the three
            // known values.
            return context.deserialize<ItemSerializable>(json, ItemSerializable::class.java).let(SpeedtestTopologyItemSerialization::asItem)
        }
    }

    class NetworkStateSerializer : JsonSerializer<InternetAvailability> {
        override fun serialize(src: InternetAvailability, typeOfSrc: Type?, context: JsonSerializationContext): JsonElement {
            // The when is an expression with no else, so it compiles only while every
            // InternetAvailability subtype is covered.
            return context.serialize(when (src) {
                is InternetAvailability.InProgress -> INTERNET_AVAIL_IN_PROGRESS
                is InternetAvailability.Available.WithIssues -> INTERNET_AVAIL_CONNECTED_ISSUES
                is InternetAvailability.Available.Fine -> INTERNET_AVAIL_CONNECTED
                is InternetAvailability.Unavailable -> INTERNET_AVAIL_DISCONNECT
            })
        }
    }

    class NetworkStateDeserializer : JsonDeserializer<InternetAvailability> {
        override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): InternetAvailability? {
            // A string that matches no known value yields null rather than an error.
            return json.asString?.let {
                when (it) {
                    INTERNET_AVAIL_IN_PROGRESS -> InternetAvailability.InProgress
                    INTERNET_AVAIL_CONNECTED -> InternetAvailability.Available.Fine
                    INTERNET_AVAIL_CONNECTED_ISSUES -> InternetAvailability.Available.WithIssues
                    INTERNET_AVAIL_DISCONNECT -> InternetAvailability.Unavailable
                    else -> null
                }
            }
        }
    }


    /**
     * Flat JSON shape of an item: enums are stored by name, wifiExperience as its integer value,
     * and ieeeMode only for Myself items.
     */
    data class ItemSerializable(
        val type: String,
        val ip: String?,
        val name: String?,
        val wirelessClientCount: Int?,
        val wifiExperience: Int?,
        val jaltatorProductId: String?,
        val product: String?,
        val connection: String,
        val ieeeMode: String?
    )

    private fun asSerializable(item: NetworkTopology.Item): ItemSerializable = ItemSerializable(
        type = getType(item),
        ip = item.ip,
        name = item.name,
        wirelessClientCount = item.wirelessClientCount,
        wifiExperience = item.wifiExperience?.experience,
        jaltatorProductId = item.jaltatorProductId,
        product = item.product?.name,
        connection = item.connection.name,
        ieeeMode = (item as? NetworkTopology.Item.Myself)?.ieeeMode?.let { getId(it) }
    )

    private fun asItem(item: ItemSerializable): NetworkTopology.Item = item.let { it ->
        val experience = it.wifiExperience?.let(WifiExperience.Companion::fromValue)
        // unknown connection types fall back to wired
        val connection = try {
            NetworkTopology.ConnectionType.valueOf(it.connection)
        } catch (ex: IllegalArgumentException) {
            NetworkTopology.ConnectionType.WIRED
        }
        // An unknown product name becomes null; any Throwable from valueOf is caught, not only
        // IllegalArgumentException.
        val product = it.product?.let { id ->
            try {
                UbntProduct.valueOf(id)
            } catch (ex: Throwable) {
                null
            }
        }
        // Identity is never stored, so every rebuilt item starts as UNIDENTIFIED whatever it was
        // before saving.
        when (it.type) {
            TYPE_MYSELF -> NetworkTopology.Item.Myself(
                identity = NetworkTopology.ItemIdentity.UNIDENTIFIED,
                ip = it.ip,
                name = it.name,
                wirelessClientCount = it.wirelessClientCount,
                product = product,
                jaltatorProductId = it.jaltatorProductId,
                wifiExperience = experience,
                connection = connection,
                ieeeMode = it.ieeeMode?.let(this::parseIeeeMode)
            )
            TYPE_GATEWAY -> NetworkTopology.Item.Gateway(
                identity = NetworkTopology.ItemIdentity.UNIDENTIFIED,
                ip = it.ip,
                name = it.name,
                wirelessClientCount = it.wirelessClientCount,
                product = product,
                jaltatorProductId = it.jaltatorProductId,
                wifiExperience = experience,
                connection = connection
            )
            TYPE_GENERIC -> NetworkTopology.Item.Generic(
                identity = NetworkTopology.ItemIdentity.UNIDENTIFIED,
                ip = it.ip,
                name = it.name,
                wirelessClientCount = it.wirelessClientCount,
                product = product,
                jaltatorProductId = it.jaltatorProductId,
                wifiExperience = experience,
                connection = connection
            )
            else -> throw IllegalStateException("unknown item type ${it.type}")
        }
    }

    /**
     * Exhaustive over the three item subtypes; a new subtype must get its own tag here and a
     * branch in asItem.
     */
    private fun getType(item: NetworkTopology.Item): String = when (item) {
        is NetworkTopology.Item.Myself -> TYPE_MYSELF
        is NetworkTopology.Item.Gateway -> TYPE_GATEWAY
        is NetworkTopology.Item.Generic -> TYPE_GENERIC
    }

    /**
     * Stored by enum name, so renaming an IeeeMode constant breaks reading of earlier JSON.
     */
    private fun getId(ieeeMode: IeeeMode) = ieeeMode.name

    private fun parseIeeeMode(id: String) : IeeeMode? = try {
        IeeeMode.valueOf(id)
    } catch (ex: IllegalArgumentException) {
        null
    }

}
