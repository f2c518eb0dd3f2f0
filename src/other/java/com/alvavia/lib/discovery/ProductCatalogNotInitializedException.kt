/*
 * Thrown by ProductCatalog lookups when init has not yet supplied products.
 */
package com.alvavia.lib.discovery

@Deprecated("")
class ProductCatalogNotInitializedException : Exception("Product catalog was not initialized. Please call ProductCatalog.init() before usage")
