/*
 * Kodein type token for WifiSignalDetailPresenter.Factory, so bindings and lookups can name this
 * type.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.ui.detail.wifi.WifiSignalDetailPresenter

class WifiSignalDetailFactoryType : TypeReference<WifiSignalDetailPresenter.Factory>()
