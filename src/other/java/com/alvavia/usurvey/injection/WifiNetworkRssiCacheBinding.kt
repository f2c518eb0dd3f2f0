/*
 * Kodein no-argument binding function; each invoke builds a new WifiNetworkRssiCacheImpl and
 * leaves the Kodein receiver it is passed unused.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.alvavia.usurvey.model.wifi.survey.cache.rssi.WifiNetworkRssiCacheImpl

internal object WifiNetworkRssiCacheBinding : (NoArgBindingKodein) -> WifiNetworkRssiCacheImpl
{

    override fun invoke(noArgBindingKodein: NoArgBindingKodein) =

            WifiNetworkRssiCacheImpl()
}
