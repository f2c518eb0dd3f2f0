/*
 * Builds a case-insensitive lookup table once per instance from JaltatorProducts' supported list.
 */
package com.alvavia.usurvey.model.ubnt.product

import com.alvavia.catalog.generator.JaltatorProducts
import com.alvavia.catalog.product.UbntProduct

import java.util.Locale

class JaltatorProductCatalogImpl : JaltatorProductCatalog {

    /**
     * Each product is keyed by every one of its names plus its model. toMap keeps the last value
     * for a duplicate key, so a shared name resolves to the product listed later.
     */
    private val productsMap: Map<String, UbntProduct> =
        JaltatorProducts.getSupportedProducts()
            .flatMap { p -> p.names.map { name -> name.lowercase(Locale.getDefault()) to p } + (p.model.lowercase(Locale.getDefault()) to p) }
            .toMap()

    override fun findProduct(model: String): UbntProduct? = productsMap[model.lowercase(Locale.getDefault())]
}
