/*
 * Kodein type token for PresenterFactory<out WifiSignalDetailPresenter>, which keeps the generic
 * argument that erasure would drop at runtime.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.ui.detail.wifi.WifiSignalDetailPresenter
import org.telnebex.presenter.PresenterFactory

class WifiSignalDetailPresenterFactoryType : TypeReference<PresenterFactory<out WifiSignalDetailPresenter>>()
