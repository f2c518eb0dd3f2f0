/*
 * Compares the app's neighbour list with the host's own `ip -4 neigh` output. It also checks that
 * ArpTable reports its table as unavailable.
 */
package com.alvavia.usurvey.network

import com.alvavia.usurvey.model.network.arp.ArpTable
import com.alvavia.usurvey.model.network.arp.IArpTable
import com.alvavia.usurvey.model.network.neighbours.NetworkNeighbours
import com.alvavia.usurvey.WifimanApplication
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NeighboursTest {

    @Test
    fun listsTheIpv4NeighboursWithTheirMac() {
        val table = ProcessBuilder("ip", "-4", "neigh").start().inputStream.bufferedReader().readLines()
            .map { it.split(" ") }
            .filter { "lladdr" in it }
            .map { it[0] to it[it.indexOf("lladdr") + 1].uppercase() }
            .toSet()

        val neighbours = (RuntimeEnvironment.getApplication() as WifimanApplication).godKodein.direct.instance<NetworkNeighbours>().getNeighbours().blockingGet()

        // Both sides are sets, so order and duplicates do not matter. The app's MACs are formatted
        // with colons to match the uppercased host output.
        assertEquals(table, neighbours.map { it.ip to it.mac.format(":") }.toSet())
    }

    @Test
    fun arpTableIsUnavailableFromAndroidQ() {
        // A successful read is mapped to an AssertionError and an error is turned into the emitted
        // value by onErrorReturn. Either way a Throwable comes out, and only ArpTableNotAvailable
        // passes the class check.
        val error = ArpTable().ipToMacMap.map<Throwable> { AssertionError("read") }.onErrorReturn { it }.blockingGet()

        assertEquals(IArpTable.Error.ArpTableNotAvailable::class, error::class)
    }
}
