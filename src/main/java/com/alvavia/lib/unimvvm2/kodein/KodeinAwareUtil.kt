package com.alvavia.lib.unimvvm2.kodein

import org.kodein.di.DI
import org.kodein.di.DIAware

/**
 * Obtain a lazy [DI] object from this, which must implement [DIAware]
 */
@JvmOverloads
fun Any.obtainLazyKodeinFromThis(
  errorMessage: String = "Activity/Fragment needs to implement KodeinAware"
): () -> DI = {
  (this as? DIAware)?.di ?: throw IllegalStateException(errorMessage)
}
