/*
 * Builds a new DiscoverySearchFilter on every call, as a function object over the Kodein
 * no-argument binding context.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.alvavia.usurvey.model.search.filter.DiscoverySearchFilter

internal object DiscoverySearchFilterBinding : (NoArgBindingKodein) -> DiscoverySearchFilter {
    override fun invoke(k: NoArgBindingKodein): DiscoverySearchFilter {
        return DiscoverySearchFilter()
    }
}
