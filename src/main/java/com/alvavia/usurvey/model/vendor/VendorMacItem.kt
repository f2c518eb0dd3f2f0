package com.alvavia.usurvey.model.vendor

/**
 * @param mac MAC address of vendor
 * @param vendor vendor
 */
internal data class VendorMacItem (var mac : String = "", var vendor: String = "")
