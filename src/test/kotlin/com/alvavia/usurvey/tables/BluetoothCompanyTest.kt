/*
 * Loads the Bluetooth company-id vendor map through BluetoothVendorDirImpl, built from the
 * application and the container's Vendor.Manager, and checks four kinds of lookup. An id can map
 * to a recognized vendor record or to an unknown vendor that carries only a name. A listed id has
 * a readable name, and an unlisted id has no entry.
 */
package com.alvavia.usurvey.tables

import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.model.bluetooth.vendor.BluetoothVendorDirImpl
import com.alvavia.usurvey.model.vendor.Vendor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BluetoothCompanyTest {

    @Test
    fun companyNameFromBluetoothCompanyId() {
        val app = RuntimeEnvironment.getApplication() as WifimanApplication
        // vendorMap is a Single that is blocked on here; its keys are numeric company ids.
        val vendors = BluetoothVendorDirImpl(app, app.godKodein.direct.instance<Vendor.Manager>()).vendorMap.blockingGet()

        assertEquals(Vendor.Recognized(Vendor.Record.APPLE), vendors[0x004C])
        assertEquals(Vendor.Unknown("Ericsson AB"), vendors[0])
        assertEquals("T2REALITY SOLUTIONS PRIVATE LIMITED", vendors[0x0bbc]?.name)
        // An id missing from the table gives null, not an Unknown vendor.
        assertNull(vendors[1048])
    }
}
