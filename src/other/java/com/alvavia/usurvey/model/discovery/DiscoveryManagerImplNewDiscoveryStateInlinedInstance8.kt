/*
 * Gives Kodein a type token for MDns, read from this subclass's generic superclass.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.model.discovery.mdns.MDns

import org.kodein.type.TypeReference

internal class DiscoveryManagerImplNewDiscoveryStateInlinedInstance8 : TypeReference<MDns>()
