/*
 * Kodein module binding AppSynchronizer through the viewModel helper to AppSynchronizerVMImpl,
 * with two constructor dependencies resolved from the container.
 */
package com.alvavia.usurvey.ui.arch.sync

import com.alvavia.lib.unimvvm2.kodein.viewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance

val uiSyncModule = DI.Module("ui.foreground") {
    bind<AppSynchronizer>() with viewModel {
        AppSynchronizerVMImpl(
            instance(),
            instance()
        )
    }
}
