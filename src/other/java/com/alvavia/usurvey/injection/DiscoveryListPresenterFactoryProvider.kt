/*
 * No-argument Kodein provider that ignores its binding context and constructs a fresh
 * DiscoveryListPresenter.Factory each time it is invoked.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.alvavia.usurvey.ui.discovery.list.DiscoveryListPresenter

internal object DiscoveryListPresenterFactoryProvider : (NoArgBindingKodein) -> DiscoveryListPresenter.Factory {
    override fun invoke(bindingKodein: NoArgBindingKodein): DiscoveryListPresenter.Factory = DiscoveryListPresenter.Factory()
}
