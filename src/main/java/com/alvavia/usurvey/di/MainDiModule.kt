/*
 * Builds the root Kodein module: binds the Application as the Context, then imports the product
 * catalog, model, utility, UI and Android modules.
 */
package com.alvavia.usurvey.di

import android.app.Application
import android.content.Context

import com.alvavia.common.product.CommonProductCatalog
import com.alvavia.usurvey.model.modelModule

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance

fun mainModule(context: Application) = DI.Module("main") {
    // The Resources provider in androidDiModule resolves through this Context binding.
    bind<Context>() with instance(context)
    import(CommonProductCatalog.diModule)
    import(modelModule)
    import(com.alvavia.usurvey.utility.utilityModule)
    import(com.alvavia.usurvey.ui.uiModule)
    import(androidDiModule)
}
