/*
 * Gives Kodein a type token for MyselfDiscovery, taken from this subclass's generic superclass.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.model.discovery.myself.MyselfDiscovery

import org.kodein.type.TypeReference

internal class DiscoveryManagerImplNewDiscoveryStateInlinedInstance9 : TypeReference<MyselfDiscovery>()
