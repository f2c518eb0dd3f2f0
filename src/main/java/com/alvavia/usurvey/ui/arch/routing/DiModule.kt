/*
 * Registers the routing bindings in a Kodein module: shared router and translator singletons, plus
 * view-model bindings for DumbVM and ViewRoutingVM.
 */
package com.alvavia.usurvey.ui.arch.routing

import com.alvavia.lib.unimvvm2.kodein.viewModel
import com.alvavia.usurvey.ui.arch.base.DumbViewModelImpl
import com.alvavia.usurvey.ui.arch.vm.DumbVM
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import org.kodein.di.weakReference

val uiRoutingModule = DI.Module("ui.routing") {
    // A weak-reference singleton is shared while something holds it and is recreated after garbage
    // collection.
    bind<ViewRouter>() with singleton(ref = weakReference) {
        ViewRouterImpl()
    }
    bind<ViewRouter.EventTranslator>() with singleton(ref = weakReference) {
        DefaultActivityRouterEventTranslator(instance())
    }

    bind<DumbVM>() with viewModel {
        DumbViewModelImpl()
    }

    bind<ViewRoutingVM>() with viewModel {
        // Both constructor arguments are resolved from the container by their parameter types.
        DefaultViewRoutingModelImpl(instance(), instance())
    }
}
