/*
 * Builds a new BleSurveyResultFilter on every call, as a function object over the Kodein
 * no-argument binding context.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.alvavia.usurvey.model.search.filter.BleSurveyResultFilter

internal object BleSurveyResultFilterBinding : (NoArgBindingKodein) -> BleSurveyResultFilter {
    override fun invoke(k: NoArgBindingKodein): BleSurveyResultFilter {
        return BleSurveyResultFilter()
    }
}
