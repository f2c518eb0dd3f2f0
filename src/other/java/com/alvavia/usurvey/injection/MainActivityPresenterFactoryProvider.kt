/*
 * No-argument Kodein provider that ignores its binding context and returns a newly built
 * MainActivityPresenter.Factory on each call.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.alvavia.usurvey.ui.main.MainActivityPresenter

internal object MainActivityPresenterFactoryProvider : (NoArgBindingKodein) -> MainActivityPresenter.Factory {
    override fun invoke(bindingKodein: NoArgBindingKodein): MainActivityPresenter.Factory = MainActivityPresenter.Factory()
}
