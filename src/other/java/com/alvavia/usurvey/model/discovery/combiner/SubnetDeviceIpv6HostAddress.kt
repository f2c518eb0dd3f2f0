/*
 * Gives a subnet scan device's IPv6 address as a host address string, or null when absent.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.model.discovery.subnet.SubnetScanner

internal object SubnetDeviceIpv6HostAddress : ((SubnetScanner.Device) -> String?) {
    override fun invoke(it: SubnetScanner.Device) = it.ipv6Address?.hostAddress
}
