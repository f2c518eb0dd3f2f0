/*
 * Kodein type token for DiscoveredDeviceDetailPresenter.Factory, so bindings and lookups can name
 * this type.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.ui.discovery.detail.DiscoveredDeviceDetailPresenter

class DiscoveredDeviceDetailFactoryType : TypeReference<DiscoveredDeviceDetailPresenter.Factory>()
