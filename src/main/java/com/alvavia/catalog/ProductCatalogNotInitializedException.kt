/*
 * Thrown when the catalog's product list is read before init sets it.
 */
package com.alvavia.catalog

class ProductCatalogNotInitializedException : Exception("Product catalog was not initialized. Please call ProductCatalog.init() before usage")
