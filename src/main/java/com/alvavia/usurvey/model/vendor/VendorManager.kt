/*
 * Contract for resolving nullable vendor text to a Vendor, or null.
 */
package com.alvavia.usurvey.model.vendor

interface VendorManager {

    fun getVendor(vendorText: String?): Vendor?
}
