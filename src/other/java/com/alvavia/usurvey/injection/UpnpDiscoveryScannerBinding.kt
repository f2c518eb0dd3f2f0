/*
 * Builds a new UpnpDiscoveryScanner on every call, as a function object over the Kodein
 * no-argument binding context.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.alvavia.usurvey.model.discovery.upnp.UpnpDiscoveryScanner

internal object UpnpDiscoveryScannerBinding : (NoArgBindingKodein) -> UpnpDiscoveryScanner {
    override fun invoke(k: NoArgBindingKodein): UpnpDiscoveryScanner {
        return UpnpDiscoveryScanner()
    }
}
