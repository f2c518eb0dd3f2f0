/*
 * Builds a new CrashlyticsTree on every call, typed only as a Timber.Tree so callers see just the
 * Timber type.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.alvavia.usurvey.utility.analytics.CrashlyticsTree
import timber.log.Timber

internal object CrashlyticsTreeBinding : (NoArgBindingKodein) -> Timber.Tree {
    override fun invoke(k: NoArgBindingKodein): Timber.Tree {
        return CrashlyticsTree()
    }
}
