/*
 * Subclassing TypeReference keeps the generic MainActivityPresenter.Factory type visible to Kodein
 * at runtime.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.ui.main.MainActivityPresenter

class MainActivityFactoryType : TypeReference<MainActivityPresenter.Factory>()
