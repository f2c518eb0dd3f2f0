/*
 * Kodein type token for PresenterFactory<out DiscoveredDeviceDetailPresenter>; the token keeps the
 * generic argument that erasure would drop, so lookups match it.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.ui.discovery.detail.DiscoveredDeviceDetailPresenter
import org.telnebex.presenter.PresenterFactory

class DiscoveredDeviceDetailPresenterFactoryType : TypeReference<PresenterFactory<out DiscoveredDeviceDetailPresenter>>()
