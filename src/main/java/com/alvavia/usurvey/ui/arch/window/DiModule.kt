/*
 * Kodein module binding ActivityWindowModel through the viewModel helper to
 * ActivityWindowModelImpl, whose two constructor arguments are resolved by type from the
 * container.
 */
package com.alvavia.usurvey.ui.arch.window

import com.alvavia.lib.unimvvm2.kodein.viewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance

val uiWindowModule = DI.Module("ui.arch.window") {
    bind<ActivityWindowModel>() with viewModel {
        ActivityWindowModelImpl(
            instance(),
            instance()
        )
    }
}
