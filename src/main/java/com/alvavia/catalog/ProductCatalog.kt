/*
 * Keeps one shared product list set by init; allProducts, and so both case-insensitive lookups,
 * throw ProductCatalogNotInitializedException until init has run.
 */
package com.alvavia.catalog

import com.alvavia.catalog.product.UbntProduct

object ProductCatalog {

    private var products: List<UbntProduct>? = null

    val allProducts: List<UbntProduct>
        get() = products ?: throw ProductCatalogNotInitializedException()

    fun init(products: List<UbntProduct>) {
        this.products = products
    }

    fun findProductForModel(model: String?): UbntProduct? {
        return allProducts.find { model?.equals(it.model, ignoreCase = true) ?: false }
    }

    fun findProductForFullModel(model: String?): UbntProduct? {
        // Compares against every entry in names rather than model; a null model matches nothing
        // and yields null.
        return allProducts.find { model?.let { product -> it.names.any { name -> name.equals(product, ignoreCase = true) } } ?: false }
    }
}
