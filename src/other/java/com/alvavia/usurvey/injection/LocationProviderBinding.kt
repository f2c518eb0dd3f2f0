/*
 * Kodein no-argument binding function; each invoke creates a new LocationProvider and ignores the
 * Kodein receiver it gets.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.alvavia.usurvey.model.location.LocationProvider

internal object LocationProviderBinding : (NoArgBindingKodein) -> LocationProvider
{

    override fun invoke(noArgBindingKodein: NoArgBindingKodein) =

            LocationProvider()
}
