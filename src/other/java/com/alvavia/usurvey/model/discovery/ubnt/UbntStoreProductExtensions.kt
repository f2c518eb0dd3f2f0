/*
 * Resolves a store product's recommendedUpdateToModel to a catalog product by case-insensitive
 * model match, which throws unless ProductCatalog.init ran first.
 */
package com.alvavia.usurvey.model.discovery.ubnt

import com.alvavia.catalog.ProductCatalog
import com.alvavia.catalog.product.UbntProduct
import com.alvavia.catalog.product.UbntStoreProductInfo

val UbntStoreProductInfo.recommendedProductToReplace: UbntProduct?
    get() {
        return ProductCatalog.findProductForModel(this.recommendedUpdateToModel)
    }
