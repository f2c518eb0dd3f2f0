/*
 * Builds two lookup tables once, in the constructor, from every UbntProduct value. Lowercased
 * names and models point to the product, and each BLE service UUID points to the product with a
 * default or factory state. After construction, lookups are plain map reads.
 */
package com.alvavia.common.product

import com.alvavia.catalog.product.BleServiceMode
import com.alvavia.catalog.product.UbntProduct
import java.util.Locale
import java.util.UUID

internal class JaltatorProductCatalogImpl : JaltatorProductCatalog {
    private val productsMap: Map<String, UbntProduct>
    private val uuidProductsMap: Map<UUID, JaltatorProductCatalog.UUIDSearchResult>

    init {
        val map = mutableMapOf<String, UbntProduct>()
        val uuidMap = mutableMapOf<UUID, JaltatorProductCatalog.UUIDSearchResult>()
        UbntProduct.values().forEach { product ->
            product.names.forEach { name ->
                map[name.lowercase(Locale.US)] = product
            }
            // Written after the names, so the model wins when a name equals it; a later product
            // overwrites an earlier one on any shared key, names and UUIDs alike.
            map[product.model.lowercase(Locale.US)] = product

            product.bleServices.forEach { service ->
                val uuid = UUID.fromString(service.uuid)
                // Legacy and UDAPI modes collapse into one state.
                val state = when(service.mode) {
                    BleServiceMode.DEFAULT_LEGACY -> JaltatorProductCatalog.DeviceState.DEFAULT
                    BleServiceMode.DEFAULT_UDAPI -> JaltatorProductCatalog.DeviceState.DEFAULT
                    BleServiceMode.FACTORY_LEGACY -> JaltatorProductCatalog.DeviceState.FACTORY
                    BleServiceMode.FACTORY_UDAPI -> JaltatorProductCatalog.DeviceState.FACTORY
                }
                uuidMap[uuid] = JaltatorProductCatalog.UUIDSearchResult(product, state)
            }
        }

        this.productsMap = map
        this.uuidProductsMap = uuidMap
    }

    override fun findProduct(model: String): UbntProduct? {
        // Uses the same Locale.US lowercasing as the keys, so lookup ignores case.
        return productsMap[model.lowercase(Locale.US)]
    }

    override fun findProductByUUID(uuid: UUID): JaltatorProductCatalog.UUIDSearchResult? {
        return uuidProductsMap[uuid]
    }
}
