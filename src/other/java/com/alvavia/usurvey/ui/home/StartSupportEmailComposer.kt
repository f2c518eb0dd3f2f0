/*
 * Action without data; it uses the default reference-based equals.
 */
package com.alvavia.usurvey.ui.home

import org.telnebex.state.model.Action

internal class StartSupportEmailComposer : Action
