/*
 * Factory contract whose newInstance returns a DiscoveryServer of subtype T.
 */
package com.alvavia.discovery.base.server

interface DiscoveryServerFactory<T : DiscoveryServer> {
    fun newInstance(): T
}
