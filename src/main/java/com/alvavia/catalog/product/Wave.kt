/*
 * Parses a subcategory into a Wave kind: only wave60 matches, and anything else, including null,
 * yields Unknown.
 */
package com.alvavia.catalog.product

sealed class Wave() : ProductType() {
    object Wave60 : Wave()
    object Unknown : Wave()

    companion object {
        fun parse(subcategory: String?): Wave {
            return when (subcategory) {
                "wave60" -> Wave60
                else -> Unknown
            }
        }
    }
}
