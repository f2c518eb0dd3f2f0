/*
 * Kodein type token for PresenterFactory<out BleSignalDetailPresenter>; the token keeps the
 * generic argument that erasure would drop, so lookups match it.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.ui.detail.ble.BleSignalDetailPresenter
import org.telnebex.presenter.PresenterFactory

class BleSignalDetailPresenterFactoryType : TypeReference<PresenterFactory<out BleSignalDetailPresenter>>()
