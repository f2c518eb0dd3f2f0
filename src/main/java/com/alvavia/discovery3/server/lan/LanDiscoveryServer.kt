package com.alvavia.discovery3.server.lan

import com.alvavia.discovery3.base.server.BaseDiscoveryServer

/**
 * LAN discovery server base class
 */
abstract class LanDiscoveryServer : BaseDiscoveryServer()
