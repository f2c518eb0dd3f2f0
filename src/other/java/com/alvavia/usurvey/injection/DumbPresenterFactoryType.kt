/*
 * Kodein type token for PresenterFactory<out DumbPresenter>, which keeps the generic argument that
 * erasure would drop.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.ui.base.dumb.DumbPresenter
import org.telnebex.presenter.PresenterFactory

class DumbPresenterFactoryType : TypeReference<PresenterFactory<out DumbPresenter>>()
