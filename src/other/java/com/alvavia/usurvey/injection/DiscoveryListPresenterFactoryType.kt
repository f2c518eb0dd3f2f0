/*
 * Kodein type token for PresenterFactory<out DiscoveryListPresenter>, which keeps the generic
 * argument that erasure would drop at runtime.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.ui.discovery.list.DiscoveryListPresenter
import org.telnebex.presenter.PresenterFactory

class DiscoveryListPresenterFactoryType : TypeReference<PresenterFactory<out DiscoveryListPresenter>>()
