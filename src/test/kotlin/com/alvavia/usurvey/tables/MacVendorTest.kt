/*
 * Resolves full MAC addresses to vendors through the directory of the container's Vendor.Manager,
 * covering a recognized vendor, vendors known only by name, and an address that matches no prefix.
 * The third address sits in a block longer than three bytes, and that block's name is expected
 * instead of a shorter prefix's.
 */
package com.alvavia.usurvey.tables

import com.alvavia.usurvey.di.GodKodeinHolder
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.vendor.Vendor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MacVendorTest {

    @Test
    fun vendorOfMacAddressComesFromLongestPrefix() {
        val manager = GodKodeinHolder.godKodein().direct.instance<Vendor.Manager>()
        val directory = manager.directory.blockingGet()

        assertEquals(Vendor.Recognized(Vendor.Record.JALTATOR), directory.getVendor(HwAddress.parse("9C:05:D6:12:34:56")!!))
        assertEquals(Vendor.Unknown("Anchi system"), directory.getVendor(HwAddress.parse("BC:31:98:B1:22:33")!!))
        assertEquals(Vendor.Unknown("Converging"), directory.getVendor(HwAddress.parse("00:1B:C5:00:0A:BC")!!))
        // An address whose prefixes are all unlisted gives null, not an Unknown vendor.
        assertNull(directory.getVendor(HwAddress.parse("A4:A4:A4:00:00:01")!!))
    }
}
