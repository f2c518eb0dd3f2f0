/*
 * Builds a new DiscoveryManager on every call, as a function object over the Kodein no-argument
 * binding context.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.alvavia.usurvey.model.discovery.DiscoveryManager

internal object DiscoveryManagerBinding : (NoArgBindingKodein) -> DiscoveryManager {
    override fun invoke(k: NoArgBindingKodein): DiscoveryManager {
        return DiscoveryManager()
    }
}
