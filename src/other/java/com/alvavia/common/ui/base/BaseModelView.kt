/*
 * Ties a view to a model type M and a presenter of M.
 */
package com.alvavia.common.ui.base

import org.telnebex.presenter.Presenter
import org.telnebex.view.PresenterView

interface BaseModelView<M : Any, P : Presenter<M>> : PresenterView<M, P>
