/*
 * Lookup contract for products by model name or BLE service UUID; a UUID match also reports
 * default or factory state.
 */
package com.alvavia.common.product

import com.alvavia.catalog.product.UbntProduct
import java.util.UUID

interface JaltatorProductCatalog {
    enum class DeviceState {
        DEFAULT,
        FACTORY
    }

    data class UUIDSearchResult(val product: UbntProduct, val state: DeviceState)

    fun findProduct(model: String): UbntProduct?
    fun findProductByUUID(uuid: UUID): UUIDSearchResult?
}
