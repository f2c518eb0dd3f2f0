/*
 * Subclassing TypeReference keeps the generic HomeActivityPresenter.Factory type available to
 * Kodein at runtime, within this module only.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.ui.home.HomeActivityPresenter

internal class HomeActivityFactoryType : TypeReference<HomeActivityPresenter.Factory>()
