/*
 * Kodein factory function that builds a BleSignalDetailPresenter.Factory from the Params supplied
 * at lookup.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.alvavia.usurvey.ui.detail.ble.BleSignalDetailPresenter

internal object BleSignalDetailPresenterFactoryProvider : (BindingKodein, BleSignalDetailPresenter.Params) -> BleSignalDetailPresenter.Factory {
    override fun invoke(bindingKodein: BindingKodein, params: BleSignalDetailPresenter.Params): BleSignalDetailPresenter.Factory {
        // Params passes through unchanged and nothing is read from bindingKodein, so each call
        // yields a new factory.
        return BleSignalDetailPresenter.Factory(params)
    }
}
