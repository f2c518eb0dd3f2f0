/*
 * Subclasses Kodein TypeReference so ILocationProvider's type is captured for type-keyed lookups.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.location.ILocationProvider
import org.kodein.type.TypeReference

class ILocationProviderTypeReference : TypeReference<ILocationProvider>()
