/*
 * Builds a new DiscoveryCache from the ssid string given as the Kodein factory argument, one fresh
 * instance per call.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.alvavia.usurvey.model.discovery.cache.DiscoveryCache

internal object DiscoveryCacheBinding : (BindingKodein, String) -> DiscoveryCache {
    override fun invoke(k: BindingKodein, ssid: String): DiscoveryCache {
        return DiscoveryCache(ssid)
    }
}
