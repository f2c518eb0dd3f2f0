/*
 * Kodein factory function that builds a SpeedTestDetailPresenter.Factory from the Params supplied
 * at lookup.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.alvavia.usurvey.ui.speedtest.detail.SpeedTestDetailPresenter

internal object SpeedTestDetailPresenterFactoryProvider : (BindingKodein, SpeedTestDetailPresenter.Params) -> SpeedTestDetailPresenter.Factory {
    override fun invoke(bindingKodein: BindingKodein, params: SpeedTestDetailPresenter.Params): SpeedTestDetailPresenter.Factory {
        // Params passes through unchanged and nothing is read from bindingKodein, so each call
        // yields a new factory.
        return SpeedTestDetailPresenter.Factory(params)
    }
}
