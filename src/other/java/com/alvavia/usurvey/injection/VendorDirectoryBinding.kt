/*
 * Kodein no-argument binding function; each invoke creates a new VendorDirectory and ignores the
 * Kodein receiver it is passed.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.alvavia.usurvey.model.vendor.VendorDirectory

internal object VendorDirectoryBinding : (NoArgBindingKodein) -> VendorDirectory
{

    override fun invoke(noArgBindingKodein: NoArgBindingKodein) =

            VendorDirectory()
}
