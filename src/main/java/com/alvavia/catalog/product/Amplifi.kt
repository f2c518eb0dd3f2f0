/*
 * Adds two product types: one whose only subtype is Unknown, plus Mfi.
 */
package com.alvavia.catalog.product

sealed class Amplifi : ProductType() {
    object Unknown : Amplifi()
}

object Mfi : ProductType()
