/*
 * Kodein type token for PresenterFactory<out SignalDetailActivityPresenter>; the token keeps the
 * generic argument that erasure would drop, so lookups match it.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.ui.detail.SignalDetailActivityPresenter
import org.telnebex.presenter.PresenterFactory

class SignalDetailActivityPresenterFactoryType : TypeReference<PresenterFactory<out SignalDetailActivityPresenter>>()
