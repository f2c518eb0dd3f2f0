/*
 * Kodein type token for PresenterFactory<out MainActivityPresenter>, which keeps the generic
 * argument that erasure would drop.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.ui.main.MainActivityPresenter
import org.telnebex.presenter.PresenterFactory

class MainActivityPresenterFactoryType : TypeReference<PresenterFactory<out MainActivityPresenter>>()
