/*
 * Kodein factory function that builds a WifiSignalDetailPresenter.Factory from the Params supplied
 * at lookup.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.alvavia.usurvey.ui.detail.wifi.WifiSignalDetailPresenter

internal object WifiSignalDetailPresenterFactoryProvider : (BindingKodein, WifiSignalDetailPresenter.Params) -> WifiSignalDetailPresenter.Factory {
    override fun invoke(bindingKodein: BindingKodein, params: WifiSignalDetailPresenter.Params): WifiSignalDetailPresenter.Factory {
        // Params passes through unchanged and nothing is read from bindingKodein, so each call
        // yields a new factory.
        return WifiSignalDetailPresenter.Factory(params)
    }
}
