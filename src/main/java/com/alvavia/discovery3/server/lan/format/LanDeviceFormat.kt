/*
 * Formats a LanUbntDevice's hardware address as hex with a chosen separator, and its IP address as
 * text.
 */
package com.alvavia.discovery3.server.lan.format

import com.alvavia.discovery3.base.util.encodeHex
import com.alvavia.discovery3.server.lan.model.LanUbntDevice

/**
 * LAN ubnt device address extension functions
 */

fun LanUbntDevice.macAddressString(separator: String = ":") = hwAddr.encodeHex(separator)

fun LanUbntDevice.ipAddressString(): String = inetAddress.hostAddress
