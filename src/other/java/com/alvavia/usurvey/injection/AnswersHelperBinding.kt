/*
 * Builds a new AnswersHelper on every call, as a function object that Kodein can use as a
 * no-argument binding.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.alvavia.usurvey.utility.analytics.AnswersHelper

internal object AnswersHelperBinding : (NoArgBindingKodein) -> AnswersHelper {
    override fun invoke(k: NoArgBindingKodein): AnswersHelper {
        return AnswersHelper()
    }
}
