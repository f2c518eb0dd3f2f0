/*
 * No-argument Kodein provider that ignores its binding context and, on every invocation,
 * constructs and returns a separate SignalDetailActivityPresenter.Factory instance.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.alvavia.usurvey.ui.detail.SignalDetailActivityPresenter

internal object SignalDetailActivityPresenterFactoryProvider : (NoArgBindingKodein) -> SignalDetailActivityPresenter.Factory {
    override fun invoke(bindingKodein: NoArgBindingKodein): SignalDetailActivityPresenter.Factory {
        return SignalDetailActivityPresenter.Factory()
    }
}
