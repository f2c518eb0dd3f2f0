/*
 * Kodein type token for SpeedTestDetailPresenter.Params, so bindings and lookups can name this
 * type.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.ui.speedtest.detail.SpeedTestDetailPresenter

class SpeedTestDetailParamsType : TypeReference<SpeedTestDetailPresenter.Params>()
