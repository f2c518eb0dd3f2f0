/*
 * Subclassing Kodein's TypeReference records the full generic type PresenterFactory<out
 * HomeActivityPresenter> in the superclass signature, so it survives erasure.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.ui.home.HomeActivityPresenter
import org.telnebex.presenter.PresenterFactory

/**
 * The out projection also lets factories of HomeActivityPresenter subtypes match this type.
 */
internal class HomeActivityPresenterFactoryType : TypeReference<PresenterFactory<out HomeActivityPresenter>>()
