/*
 * No-argument Kodein provider that ignores its binding context and returns a newly built
 * HomeActivityPresenter.Factory on each call.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.alvavia.usurvey.ui.home.HomeActivityPresenter

internal object HomeActivityPresenterFactoryProvider : (NoArgBindingKodein) -> HomeActivityPresenter.Factory {
    override fun invoke(bindingKodein: NoArgBindingKodein): HomeActivityPresenter.Factory = HomeActivityPresenter.Factory()
}
