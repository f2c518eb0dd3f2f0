/*
 * Gives nullable display strings for a network interface's IP address and hardware address. Any
 * exception while formatting gives null instead of being thrown.
 */
package com.alvavia.usurvey.ui.discovery

import com.alvavia.discovery.base.util.HexUtils
import com.alvavia.discovery.server.lan.model.NetworkIface

val NetworkIface.ipAddressString: String?
    get() = try {
        ipAddress?.hostAddress
    } catch (e: Exception) {
        null
    }

val NetworkIface.macAddressString: String?
    get() = try {
        HexUtils.formatHwAddress(hwAddress, "")
    } catch (e: Exception) {
        null
    }
