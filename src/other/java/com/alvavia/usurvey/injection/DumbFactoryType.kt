/*
 * Subclassing TypeReference keeps the generic DumbPresenter.Factory type visible to Kodein at
 * runtime.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.ui.base.dumb.DumbPresenter

class DumbFactoryType : TypeReference<DumbPresenter.Factory>()
