/*
 * Describes a catalog product as read-only properties: identity, category, names, BLE services and
 * boards, plus store, link and image data held in nested value classes. Store info can point to
 * another Product as a recommended upgrade.
 */
package com.alvavia.catalog.product

import androidx.annotation.DrawableRes

interface Product {

    val model: String

    val type: ProductType

    val isPublic: Boolean

    val primaryName: String

    /**
     * All product names.
     */
    val names: Set<String>

    val bleServices: Set<BleService>

    val boards: Set<ProductBoard>

    val storeInfo: StoreInfo

    /**
     * Links to additional product information.
     */
    val productLinks: Links

    val image: Image

    data class StoreInfo(
        val storeLink: String? = null,
        val price: Float? = null,
        val recommendedUpdateToModel: Product? = null
    )

    data class Links(
        val quickStartGuide: String? = null,
        val datasheet: String? = null,
        val product: String? = null
    )

    /**
     * Every drawable ID is optional, so callers must handle null for each variant.
     */
    data class Image(
        @DrawableRes val vectorResID: Int? = null,
        @DrawableRes val scaledResID: Int? = null,
        @DrawableRes val nodpiResID: Int? = null,
        @DrawableRes val nodpiResSmallID: Int? = null,
        @DrawableRes val nodpiResLargeID: Int? = null
    ) {
        /**
         * Sets only the nodpi and large nodpi drawables, leaving the other three null.
         */
        constructor(@DrawableRes resId: Int, @DrawableRes resIdLarge: Int) : this(nodpiResID = resId, nodpiResLargeID = resIdLarge)
    }

}
