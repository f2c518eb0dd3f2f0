/*
 * Kodein type token for BleSignalDetailPresenter.Params, so bindings and lookups can name this
 * type.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.ui.detail.ble.BleSignalDetailPresenter

class BleSignalDetailParamsType : TypeReference<BleSignalDetailPresenter.Params>()
