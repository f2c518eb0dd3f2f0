/*
 * Abstract base that only stores a private BroadcastDiscoveryServer reference and declares no
 * members.
 */
package com.alvavia.discovery3.server.lan.net.scanner.iprange

import com.alvavia.discovery3.server.lan.BroadcastDiscoveryServer

abstract class IpRangeScanner(private val server: BroadcastDiscoveryServer) {

}
