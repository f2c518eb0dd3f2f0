/*
 * Looks up a UbntProduct for a model string, with null meaning no match.
 */
package com.alvavia.usurvey.model.ubnt.product

import com.alvavia.catalog.product.UbntProduct

interface JaltatorProductCatalog {
    fun findProduct(model: String): UbntProduct?
}
