/*
 * Builds IpRange values for the 10/8, 100.64/10, 172.16/12 and 192.168/16 blocks.
 */
package com.alvavia.discovery3.server.lan.model.iprange

import com.alvavia.discovery3.server.lan.net.scanner.util.ipv4ToLong
import org.apache.commons.net.util.SubnetUtils

object IpRanges {

    fun getPrivateRanges() = mutableListOf(
            "10.0.0.0/8",
            "100.64.0.0/10",
            "172.16.0.0/12",
            "192.168.0.0/16"
    ).map { SubnetUtils(it) }
            .map {
                IpRange(
                        it.info.lowAddress.ipv4ToLong(),
                        it.info.highAddress.ipv4ToLong()
                )
            }

}
