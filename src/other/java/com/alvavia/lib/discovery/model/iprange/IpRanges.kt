package com.alvavia.lib.discovery.model.iprange

import com.alvavia.lib.discovery.util.ipv4ToLong
import org.apache.commons.net.util.SubnetUtils

object IpRanges
{
    fun getPrivateRanges() : List<IpRange>
    {
        return mutableListOf(
            "10.0.0.0/8",
            "100.64.0.0/10",
            "172.16.0.0/12",
            "192.168.0.0/16"
        ).map { SubnetUtils(it) }
            .map { IpRange(
                ipv4ToLong(it.info.lowAddress),
                ipv4ToLong(it.info.highAddress)) }
    }
}
