/*
 * Looks up products in the container's JaltatorProductCatalog by model id, by display name and by
 * Bluetooth service UUID, and checks the static ProductCatalog lookup that the application set up
 * at start. A UUID match returns the product together with the device state that the UUID stands
 * for. Each kind of lookup returns null for input it does not know.
 */
package com.alvavia.usurvey.tables

import com.alvavia.catalog.ProductCatalog
import com.alvavia.catalog.product.AirCube
import com.alvavia.catalog.product.LTU
import com.alvavia.catalog.product.UbntProduct
import com.alvavia.common.product.JaltatorProductCatalog
import com.alvavia.usurvey.di.GodKodeinHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class ProductCatalogTest {

    @Test
    fun productFromModelNameOrBluetoothServiceId() {
        val catalog = GodKodeinHolder.godKodein().direct.instance<JaltatorProductCatalog>()

        val acb = catalog.findProduct("acb-ac")!!
        assertEquals(UbntProduct.ACB_AC, acb)
        assertEquals("airCube AC", acb.primaryName)
        assertEquals(AirCube.AC, acb.type)
        // Both the normal and the large image resource ids are expected for this product.
        assertNotNull(acb.image.nodpiResID)
        assertNotNull(acb.image.nodpiResLargeID)
        // A display name resolves as well as the short model id above.
        assertEquals(UbntProduct.AF_5XHD, catalog.findProduct("airFiber 5XHD"))
        assertNull(catalog.findProduct("no such model"))

        val found = catalog.findProductByUUID(UUID.fromString("5f4587c3-4819-4979-974a-e19a1557b70e"))!!
        assertEquals(UbntProduct.AF_5XHD, found.product)
        assertEquals(LTU.LTU5.Ptp, found.product.type)
        // The UUID lookup reports a device state along with the product; the test expects this
        // UUID to mean FACTORY.
        assertEquals(JaltatorProductCatalog.DeviceState.FACTORY, found.state)
        assertNull(catalog.findProductByUUID(UUID.fromString("00000000-0000-0000-0000-000000000001")))

        // the start (WifimanApplication) initialised the catalog that discovery reads
        assertEquals(UbntProduct.ACB_AC, ProductCatalog.findProductForModel("ACB-AC"))
        assertNull(ProductCatalog.findProductForModel("no such model"))
    }
}
