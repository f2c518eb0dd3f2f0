/*
 * Sets up app-wide services when the process starts. A lazily built Kodein graph combines the
 * Android, main and views modules. Inside onCreate, logging, RxJava error handling, crash
 * reporting, the discovery library and the Fresco image pipeline are set up in that order. The
 * instance is kept in a static field from construction on, so other code can reach it through
 * getInstance.
 */
package com.alvavia.usurvey

import android.support.multidex.MultiDexApplication
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.lazy
import com.github.salomonbrys.kodein.android.autoAndroidModule
import com.alvavia.catalog.ProductCatalog
import com.alvavia.catalog.generator.JaltatorProducts
import com.alvavia.lib.discovery.DeviceDiscovery
import com.alvavia.usurvey.injection.mainModule
import com.alvavia.usurvey.injection.viewsModule
import com.alvavia.usurvey.utility.randomcolor.IRandomColorManager
import io.fabric.sdk.android.Fabric
import io.reactivex.plugins.RxJavaPlugins
import timber.log.Timber

open class USurveyApplication : MultiDexApplication(), KodeinAware {

    /**
     * The graph is built on first access, which in onCreate is the Timber tree lookup in
     * setupLogging.
     */
    override val kodein by Kodein.lazy {
        import(autoAndroidModule(this@USurveyApplication))
        import(mainModule)
        import(viewsModule)
    }

    override fun onCreate() {
        super.onCreate()

        setupLogging()

        setupRXJava()

        setupFabric()

        // Eagerly create the random color manager
        dependencyGraph().instance<IRandomColorManager>()

        initDiscoveryLib()
        setupFresco()
    }

    /**
     * Runs at construction, before onCreate; calling getInstance earlier throws
     * UninitializedPropertyAccessException from the lateinit field.
     */
    init {
        inst = this
    }

    private fun initDiscoveryLib() {
        ProductCatalog.init(JaltatorProducts.getSupportedProducts())
        DeviceDiscovery.setup(this)
    }

    /**
     * Errors RxJava cannot deliver are logged at debug level instead of reaching the default
     * RxJava handling, which passes them to the thread's uncaught-exception handler.
     */
    private fun setupRXJava() {
        RxJavaPlugins.setErrorHandler { Timber.d(it, "RxJava unhandeled exception") }
    }

    private fun setupFabric() {
        Fabric.with(this, Crashlytics.Builder().build())
        Fabric.with(this, Answers())
    }

    private fun setupFresco() {
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setDownsampleEnabled(true).build())
    }

    private fun setupLogging() {
        Timber.plant(dependencyGraph().instance<Timber.Tree>())
    }

    companion object {
        private lateinit var inst: USurveyApplication

        @JvmStatic
        fun getInstance(): USurveyApplication = inst
    }
}
