/*
 * Holds the raw MAC and IP address bytes of one network interface.
 */
package com.alvavia.discovery3.base.model.device

class NetworkIface(val macAddress: ByteArray, val ipAddress: ByteArray)
