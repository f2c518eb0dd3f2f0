package com.alvavia.usurvey.ui.wireless

import org.kodein.di.bindings.NoArgSimpleBindingDI

/**
 * Creates a new wifi network search filter
 */
object WifiNetworkSearchFilterProvider : (NoArgSimpleBindingDI<*>) -> WifiNetworkSearchFilter {
    /**
     * Every call returns a new filter with no shared state between callers.
     */
    override fun invoke(binding: NoArgSimpleBindingDI<*>): WifiNetworkSearchFilter {
        return WifiNetworkSearchFilter(

        )
    }
}
