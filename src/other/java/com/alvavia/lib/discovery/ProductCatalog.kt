/*
 * Keeps one shared product list, set by init, and searches it case-insensitively by model or by
 * any listed name; every lookup throws before init runs.
 */
package com.alvavia.lib.discovery

import com.alvavia.catalog.product.UbntProduct

@Deprecated("")
object ProductCatalog {

    private var products: List<UbntProduct>? = null

    fun getInitializedProducts(): List<UbntProduct> = products ?: throw ProductCatalogNotInitializedException()

    fun init(products: List<UbntProduct>) {
        this.products = products
    }

    /**
     * A null model never matches, so the result is null; when several products match, the first in
     * list order is returned.
     */
    fun findProductForModel(model: String?): UbntProduct? = getInitializedProducts().find { product ->
        model?.let { product.model.equals(it, ignoreCase = true) } == true
    }

    fun findProductForFullModel(model: String?): UbntProduct? = getInitializedProducts().find { product ->
        product.names.any { name ->
            model?.let { name.equals(it, ignoreCase = true) } == true
        }
    }
}
