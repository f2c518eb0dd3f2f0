/*
 * No-argument Kodein provider that ignores its binding context and returns a new
 * DumbPresenter.Factory per call.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.alvavia.usurvey.ui.base.dumb.DumbPresenter

internal object DumbPresenterFactoryProvider : (NoArgBindingKodein) -> DumbPresenter.Factory {
    override fun invoke(bindingKodein: NoArgBindingKodein): DumbPresenter.Factory = DumbPresenter.Factory()
}
