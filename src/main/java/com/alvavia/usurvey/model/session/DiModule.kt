/*
 * Tells the DI container how to build SessionManagerImpl, resolving each of its eight constructor
 * arguments from other bindings by type.
 */
package com.alvavia.usurvey.model.session

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import org.kodein.di.weakReference

val appSetupModule = DI.Module("appsetup") {
    // Held through a weak reference, so an instance that has been garbage collected is rebuilt on
    // the next request.
    bind<SessionManager>() with singleton(ref = weakReference) {
        SessionManagerImpl(
            context = instance(),
            db = instance(),
            settingsManager = instance(),
            uiStateManager = instance(),
            analytics = instance(),
            wizardManager = instance(),
            placesManager = instance(),
            speedtestSettings = instance()
        )
    }
}
