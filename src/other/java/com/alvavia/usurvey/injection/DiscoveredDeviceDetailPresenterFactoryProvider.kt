/*
 * Kodein factory function that wraps the Params supplied at lookup in a new
 * DiscoveredDeviceDetailPresenter.Factory.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.alvavia.usurvey.ui.discovery.detail.DiscoveredDeviceDetailPresenter

internal object DiscoveredDeviceDetailPresenterFactoryProvider : (BindingKodein, DiscoveredDeviceDetailPresenter.Params) -> DiscoveredDeviceDetailPresenter.Factory {
    override fun invoke(bindingKodein: BindingKodein, params: DiscoveredDeviceDetailPresenter.Params): DiscoveredDeviceDetailPresenter.Factory {
        // The binding context stays unused, so the result depends only on params, and each lookup
        // gets its own factory instance.
        return DiscoveredDeviceDetailPresenter.Factory(params)
    }
}
