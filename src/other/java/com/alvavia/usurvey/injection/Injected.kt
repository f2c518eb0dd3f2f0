/*
 * Subclasses fill this Kodein injector from dependencyGraph() by calling injectDependencies().
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.KodeinInjected
import com.github.salomonbrys.kodein.KodeinInjector
import com.alvavia.usurvey.dependencyGraph

abstract class Injected : KodeinInjected {

    override val injector: KodeinInjector = KodeinInjector()

    private var injected = false

    protected fun injectDependencies() {
        // The flag is set only after inject returns, so later calls skip it but a failed call can
        // retry.
        if (!injected) {
            injector.inject(dependencyGraph())
            injected = true
        }
    }

}
