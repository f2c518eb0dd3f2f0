package com.alvavia.usurvey

import android.app.Application
import com.alvavia.catalog.ProductCatalog
import com.alvavia.catalog.product.UbntProduct
import com.alvavia.lib.utils.rx.BetterRxJavaErrorHandler
import com.alvavia.usurvey.di.mainModule
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.model.ui.theme.ThemeManager
import io.reactivex.plugins.RxJavaPlugins
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import timber.log.Timber

open class WifimanApplication : Application(), DIAware {

    /**
     * Built lazily on first access, after the Android context exists.
     */
    val godKodein: DI by DI.lazy {
        import(mainModule(this@WifimanApplication))
    }

    override val di: DI get() = godKodein

    init {
        // Set at construction, before onCreate, so getInstance works once the application object exists.
        inst = this
    }

    override fun onCreate() {
        super.onCreate()
        ProductCatalog.init(UbntProduct.values().toList())
        RxJavaPlugins.setErrorHandler(BetterRxJavaErrorHandler { Timber.e(it, "RxJava unhandled exception") })
        // The day/night mode, theme and screen orientation chosen in the settings are mirrored for the
        // screens, which read them synchronously when they start.
        godKodein.direct.instance<ThemeManager>().apply { initDaynight() }.subscribeThemeChanges().subscribe()
        godKodein.direct.instance<AppUIStateManager>().keepUiStateUpToDate().subscribe()
    }

    companion object {
        private lateinit var inst: WifimanApplication

        val instance: WifimanApplication
            @JvmName("instance") get() = inst

        @JvmStatic
        fun getInstance(): WifimanApplication = inst
    }
}
