/*
 * Registers the UI state and theme bindings under one module named "model.ui".
 */
package com.alvavia.usurvey.model.ui

import com.alvavia.usurvey.model.ui.state.modelUiStateModule
import com.alvavia.usurvey.model.ui.theme.modelUiThemeModule
import org.kodein.di.DI

val modelUiModule = DI.Module("model.ui") {
    import(modelUiStateModule)
    import(modelUiThemeModule)
}
