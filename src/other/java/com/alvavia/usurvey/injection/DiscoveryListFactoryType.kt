/*
 * Subclassing TypeReference keeps the generic DiscoveryListPresenter.Factory type available to
 * Kodein at runtime.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.ui.discovery.list.DiscoveryListPresenter

class DiscoveryListFactoryType : TypeReference<DiscoveryListPresenter.Factory>()
