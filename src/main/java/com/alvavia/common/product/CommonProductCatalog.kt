/*
 * Kodein module that registers one shared catalog instance, so its lookup maps are built once, on
 * first retrieval.
 */
package com.alvavia.common.product

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton

object CommonProductCatalog {
    val diModule = DI.Module("common.product.catalog") {
        bind<JaltatorProductCatalog>() with singleton { JaltatorProductCatalogImpl() }
    }
}
