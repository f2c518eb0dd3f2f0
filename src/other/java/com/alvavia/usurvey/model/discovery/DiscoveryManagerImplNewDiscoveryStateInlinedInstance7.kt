/*
 * Gives Kodein a type token for MikrotikDiscovery, which it reads from this subclass's generic
 * superclass.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.model.discovery.mikrotik.MikrotikDiscovery

import org.kodein.type.TypeReference

internal class DiscoveryManagerImplNewDiscoveryStateInlinedInstance7 : TypeReference<MikrotikDiscovery>()
