/*
 * Subclassing TypeReference keeps the generic SignalDetailActivityPresenter.Factory type available
 * to Kodein at runtime.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.ui.detail.SignalDetailActivityPresenter

class SignalDetailActivityFactoryType : TypeReference<SignalDetailActivityPresenter.Factory>()
