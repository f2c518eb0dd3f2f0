/*
 * Subclassing TypeReference keeps the generic DumbActivityPresenter.Factory type visible to Kodein
 * at runtime.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.ui.base.dumb.DumbActivityPresenter

class DumbActivityFactoryType : TypeReference<DumbActivityPresenter.Factory>()
