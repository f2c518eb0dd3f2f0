/*
 * Kodein type token for PresenterFactory<out SpeedTestDetailPresenter>, which keeps the generic
 * argument that erasure would drop at runtime.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.ui.speedtest.detail.SpeedTestDetailPresenter
import org.telnebex.presenter.PresenterFactory

class SpeedTestDetailPresenterFactoryType : TypeReference<PresenterFactory<out SpeedTestDetailPresenter>>()
