/*
 * Survey presenter base that adds nothing to BaseUIActionsPresenter beyond fixing its model type
 * M.
 */
package com.alvavia.usurvey.ui.base.legacy.presenter

import com.alvavia.common.ui.presenter.BaseUIActionsPresenter

abstract class BaseUSurveyPresenter<M> : BaseUIActionsPresenter<M>()
