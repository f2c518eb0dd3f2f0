/*
 * Wraps another IPAddress comparator and breaks its ties by comparing the addresses' string forms,
 * so only textually equal addresses compare as equal.
 */
package app.device.detail

import inet.ipaddr.IPAddress
import java.util.Comparator

class IpAddressFallbackComparator(
    private val comparator: Comparator<IPAddress>
) : Comparator<IPAddress> {
    override fun compare(o1: IPAddress, o2: IPAddress) =
        comparator.compare(o1, o2).let {
            if (it == 0) {
                compareValues(o1.toString(), o2.toString())
            } else {
                it
            }
        }
}
