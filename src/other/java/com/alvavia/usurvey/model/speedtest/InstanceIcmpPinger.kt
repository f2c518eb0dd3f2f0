/*
 * Captures IcmpPinger as a Kodein type token through its generic superclass.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.network.latency.icmp.IcmpPinger
import org.kodein.type.TypeReference

class InstanceIcmpPinger : TypeReference<IcmpPinger>()
