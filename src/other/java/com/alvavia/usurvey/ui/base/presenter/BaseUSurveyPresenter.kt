/*
 * Common presenter base for this app's screens, typed by model M, with no members of its own.
 */
package com.alvavia.usurvey.ui.base.presenter

import com.alvavia.common.ui.presenter.BaseUIActionsPresenter

abstract class BaseUSurveyPresenter<M: Any> : BaseUIActionsPresenter<M>()
