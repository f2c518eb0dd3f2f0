/*
 * No-argument Kodein provider that ignores its binding context and returns a newly built
 * DumbActivityPresenter.Factory on each call.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.alvavia.usurvey.ui.base.dumb.DumbActivityPresenter

internal object DumbActivityPresenterFactoryProvider : (NoArgBindingKodein) -> DumbActivityPresenter.Factory {
    override fun invoke(bindingKodein: NoArgBindingKodein): DumbActivityPresenter.Factory = DumbActivityPresenter.Factory()
}
