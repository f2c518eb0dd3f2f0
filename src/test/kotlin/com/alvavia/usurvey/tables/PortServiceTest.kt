package com.alvavia.usurvey.tables

import net.priberix.PortRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PortServiceTest {

    @Test
    fun serviceNameOfPort() {
        val ports = PortRegistry.allPorts()

        assertEquals("ssh", ports[22]?.service)
        assertEquals("https", ports[443]?.service)
        assertEquals("track", ports[20670]?.service)
        // reserved: the last row for the port has no service name
        assertNull(ports[8998]?.service)
        assertEquals("Reserved", ports[8998]?.description)
        assertNull(ports[65000])
    }
}
