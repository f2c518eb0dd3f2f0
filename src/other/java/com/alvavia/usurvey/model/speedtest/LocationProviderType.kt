/*
 * Kodein type token that carries the generic ILocationProvider type for dependency lookups.
 */
package com.alvavia.usurvey.model.speedtest

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.model.location.ILocationProvider

class LocationProviderType : TypeReference<ILocationProvider>()
