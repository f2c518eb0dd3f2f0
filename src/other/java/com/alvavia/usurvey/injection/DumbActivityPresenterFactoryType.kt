/*
 * Kodein type token for PresenterFactory<out DumbActivityPresenter>, which keeps the generic
 * argument that erasure would drop at runtime.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.ui.base.dumb.DumbActivityPresenter
import org.telnebex.presenter.PresenterFactory

class DumbActivityPresenterFactoryType : TypeReference<PresenterFactory<out DumbActivityPresenter>>()
