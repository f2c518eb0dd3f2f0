/*
 * Wraps the nullable result string returned by a vendor lookup.
 */
package com.alvavia.usurvey.model.vendor

data class VendorSearchResult(val result: String?)
