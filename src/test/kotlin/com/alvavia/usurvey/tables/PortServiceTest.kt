/*
 * Checks port-to-service lookups in KnownPortServicesLibrary, built over the full port registry
 * with no DI container, which is why the class needs no Robolectric runner. Lookups give a named
 * service, an entry with a description but no service name, or null for a port the registry does
 * not list.
 */
package com.alvavia.usurvey.tables

import com.alvavia.usurvey.model.network.portscan.KnownPortServicesLibrary
import net.priberix.PortRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PortServiceTest {

    @Test
    fun serviceNameOfPort() {
        // built as modelNetworkPortScanModule binds PortScan.KnownServices
        val knownServices = KnownPortServicesLibrary(PortRegistry.allPorts())

        assertEquals("ssh", knownServices.serviceOf(22)?.service)
        assertEquals("https", knownServices.serviceOf(443)?.service)
        assertEquals("track", knownServices.serviceOf(20670)?.service)
        // reserved: the last row for the port has no service name
        assertNull(knownServices.serviceOf(8998)?.service)
        assertEquals("Reserved", knownServices.serviceOf(8998)?.description)
        // An unlisted port gives no entry at all, while 8998 above gives an entry whose service is
        // null.
        assertNull(knownServices.serviceOf(65000))
    }
}
