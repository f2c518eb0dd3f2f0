/*
 * Narrows lists of discovered devices by product category, subcategory or a free-text query,
 * keeping the input order.
 */
package com.alvavia.lib.discovery.model

import com.alvavia.catalog.product.ProductCategory
import com.alvavia.catalog.product.ProductSubcategory

/**
 * Filter the devices based on category.
 */
fun List<UbntDevice>.filterByProductCategory(category: ProductCategory?): List<UbntDevice> {
    // A device with no product matches only when category is null.
    return filter { it.product?.category == category }
}

/**
 * Filter the devices based on a query
 */
fun List<UbntDevice>.filterByQuery(searchQuery: String?): List<UbntDevice> {
    // A null or empty query returns the same list instance, unfiltered.
    if (searchQuery.isNullOrEmpty()) return this

    return filter {
        // Case-insensitive substring match on any of five fields; a missing field counts as no
        // match.
        it.product?.name?.contains(searchQuery, ignoreCase = true) ?: false
        || it.product?.category?.key?.contains(searchQuery, ignoreCase = true) ?: false
        || it.macAddr?.contains(searchQuery, ignoreCase = true) ?: false
        || it.ipAddress?.hostAddress?.contains(searchQuery, ignoreCase = true) ?: false
        || it.hostname?.contains(searchQuery, ignoreCase = true) ?: false
    }
}

/**
 * Filter the devices based on categories.
 */
fun List<UbntDevice>.filterByProductCategories(vararg categories: ProductCategory): List<UbntDevice> {
    // A device without a product never matches, since every vararg entry is non-null.
    return filter { categories.contains(it.product?.category) }
}

/**
 * Filter some product subcategories.
 */
fun List<UbntDevice>.filterByProductSubcategories(vararg subcategories: ProductSubcategory): List<UbntDevice> {
    return filter { subcategories.contains(it.product?.subcategory) }
}
