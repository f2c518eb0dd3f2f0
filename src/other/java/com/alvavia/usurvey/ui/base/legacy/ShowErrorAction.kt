/*
 * Action that carries a Throwable so state handling can report the error.
 */
package com.alvavia.usurvey.ui.base.legacy

import org.telnebex.state.model.Action

open class ShowErrorAction(val error: Throwable) : Action
