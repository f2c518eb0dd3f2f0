/*
 * Builds a new WifiNetworkFilter on every call, as a function object over the Kodein no-argument
 * binding context.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.alvavia.usurvey.model.search.filter.WifiNetworkFilter

internal object WifiNetworkFilterBinding : (NoArgBindingKodein) -> WifiNetworkFilter {
    override fun invoke(k: NoArgBindingKodein): WifiNetworkFilter {
        return WifiNetworkFilter()
    }
}
