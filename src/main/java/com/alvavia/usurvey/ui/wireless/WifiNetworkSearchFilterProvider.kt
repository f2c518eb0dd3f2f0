package com.alvavia.usurvey.ui.wireless

import org.kodein.di.bindings.NoArgBindingDI

/**
 * Creates a new wifi network search filter
 */
object WifiNetworkSearchFilterProvider : (NoArgBindingDI<*>) -> WifiNetworkSearchFilter {
    /**
     * Every call returns a new filter with no shared state between callers.
     */
    override fun invoke(binding: NoArgBindingDI<*>): WifiNetworkSearchFilter {
        return WifiNetworkSearchFilter(

        )
    }
}
