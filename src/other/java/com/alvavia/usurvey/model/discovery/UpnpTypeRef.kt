/*
 * Captures the type Upnp as a Kodein type token for typed lookups.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.model.discovery.upnp.Upnp
import org.kodein.type.TypeReference

class UpnpTypeRef : TypeReference<Upnp>()
