/*
 * Kodein type token for SpeedTestDetailPresenter.Factory, so bindings and lookups can name this
 * type.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.ui.speedtest.detail.SpeedTestDetailPresenter

class SpeedTestDetailFactoryType : TypeReference<SpeedTestDetailPresenter.Factory>()
