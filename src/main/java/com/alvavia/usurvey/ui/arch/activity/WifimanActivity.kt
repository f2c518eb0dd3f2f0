/*
 * Base activity that wires app-wide view models (routing, theme, locale, sync, window, permissions
 * and the local speedtest popup) into every screen's lifecycle. Each model is bound in onCreate
 * before the base class runs and unbound in onDestroy. Theme and locale are applied before the
 * window exists: the theme in onCreate, the locale in attachBaseContext. Routing actions and the
 * popup's visibility are subscribed again on every resume with the PAUSED disposal state. Recreate
 * and restart requests, window flags and permission requests use subscriptions that last until
 * DESTROYED.
 */
package com.alvavia.usurvey.ui.arch.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alvavia.lib.unimvvm2.kodein.viewModel
import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.app.speedtest.a2a.App2AppSpeedtestDiscoveryPopup
import com.alvavia.usurvey.ui.arch.DisposalState
import com.alvavia.usurvey.ui.arch.appreview.AppReviewProcessor
import com.alvavia.usurvey.ui.arch.locale.AppLocalizationModel
import com.alvavia.usurvey.ui.arch.locale.LocaleManager
import com.alvavia.usurvey.ui.arch.permission.PermissionsViewModel
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.arch.routing.ViewRoutingVM
import com.alvavia.usurvey.ui.arch.sync.AppSynchronizer
import com.alvavia.usurvey.ui.arch.theme.AppThemeModel
import com.alvavia.usurvey.ui.arch.window.ActivityWindowModel
import com.alvavia.usurvey.ui.arch.window.ScreenOrientation
import com.alvavia.usurvey.utility.NoAppSupportsIntentException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.kodein.di.instance

/**
 * Generic over the screen's own SealedViewModel, which BaseStatefulActivity manages; the shared
 * models here are declared open so subclasses can supply other instances.
 */
@SuppressLint("CheckResult")
@Suppress("RedundantVisibilityModifier")
abstract class WifimanActivity<VM : SealedViewModel<*, *>> : BaseStatefulActivity<VM>() {

    /** Handles UI view transitions */
    public open val viewRoutingModel by viewModel<ViewRoutingVM>()

    /** Theme manager model */
    public open val themeModel by viewModel<AppThemeModel>()

    /** Localization manager model */
    public open val localeModel by viewModel<AppLocalizationModel>()

    /** App global data synchronization service */
    public open val synchronizerModel by viewModel<AppSynchronizer>()

    /** Screen orientation and other global screen settings */
    public open val windowModel by viewModel<ActivityWindowModel>()

    /** global permissions service */
    public open val permissionsModel by viewModel<PermissionsViewModel>()

    /** app2app speedtest service */
    public open val app2AppSpeedtestPopupModel by viewModel<App2AppSpeedtestDiscoveryPopup.ManagerVM>()

    /** Whether the UI currently runs in night mode */
    private val isUiInDarkMode: Boolean
        get() {
            val uiMode = resources.configuration.uiMode

            return (uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        }

    /** In-App review */
    private val appReviewProcessor by instance<AppReviewProcessor>()

    /**
     * Overrides the base class's orientation so the screen orientation comes from the window
     * model's current setting.
     */
    override val orientation: ScreenOrientation get() = windowModel.screenOrientation

    override fun onCreate(savedInstanceState: Bundle?) {
        (viewRoutingModel as? SealedViewModel<Any, Any>)?.let { bindToViewModel(it) }
        bindToViewModel(themeModel)
        bindToViewModel(localeModel)
        bindToViewModel(synchronizerModel)
        bindToViewModel(windowModel)
        bindToViewModel(permissionsModel)
        bindToViewModel(app2AppSpeedtestPopupModel)

        setupTheme() // must be called before super.onCreate()

        // All shared models are bound before this call, so the base class's setup already sees
        // them attached.
        super.onCreate(savedInstanceState)

        setupFullscreen()
        // The extra defaults to true, and negating it gives false. So an absent extra leaves the
        // overlay disabled, and only an explicit false enables it.
        setupStatusBarOverlay(!intent.getBooleanExtra(EXTRA_DISABLE_STATUS_BAR_OVERLAY, true))

        handleWindowSettings()
        handlePermissionsRequest()
        handleActivityRecreationRequests()
    }

    /**
     * Unbinds the same models in the same order as onCreate, before the base class tears down.
     */
    override fun onDestroy() {
        (viewRoutingModel as? SealedViewModel<Any, Any>)?.let { unbindFromViewModel(it) }
        unbindFromViewModel(themeModel)
        unbindFromViewModel(localeModel)
        unbindFromViewModel(synchronizerModel)
        unbindFromViewModel(windowModel)
        unbindFromViewModel(permissionsModel)
        unbindFromViewModel(app2AppSpeedtestPopupModel)
        super.onDestroy()
    }

    override fun attachBaseContext(base: Context) {
        // Wraps the base context so that every resource lookup, including the first inflation,
        // resolves in the locale chosen by LocaleManager.
        super.attachBaseContext(LocaleManager.getInstance(base).toLocalizedContext(base))
    }

    override fun onStart() {
        super.onStart()
        // Registration with the review processor lasts only while the activity is started; onStop
        // undoes it.
        appReviewProcessor.register(this)
    }

    override fun onStop() {
        super.onStop()
        appReviewProcessor.unregister(this)
    }

    override fun onResume() {
        super.onResume()

        // Subscribed on each resume with the PAUSED disposal state, so routing actions are handled
        // only while this screen is resumed.
        viewRoutingModel.observeActions().subscribeUntil(DisposalState.PAUSED) { action ->
            when (action) {
                is ViewRouter.EventTranslator.Action.StartActivity -> {
                    // A builder that finds no app for its intent throws: then nothing is started.
                    @Suppress("ConvertLambdaToReference")
                    startActivity(try { action.intent.invoke(this) } catch (e: NoAppSupportsIntentException) { return@subscribeUntil })
                    // If only one animation is given, the other side gets 0, which means no
                    // animation for it.
                    if (action.enterAnim != null || action.exitAnim != null) overridePendingTransition(
                        action.enterAnim ?: 0,
                        action.exitAnim ?: 0
                    )
                    // Finishing comes after startActivity, so the next screen is already launching
                    // when this one closes.
                    if (action.finishCurrent) finish()
                }
                is ViewRouter.EventTranslator.Action.ShowBottomSheet -> {
                    // Any fragment already holding this tag is removed synchronously with
                    // commitNow, so the new sheet never coexists with an older one under the same
                    // tag.
                    supportFragmentManager.findFragmentByTag(action.tag)?.let { fragment ->
                        supportFragmentManager.beginTransaction().apply {
                            remove(fragment)
                            commitNow()
                        }
                    }

                    // The factory builds a fresh sheet on every action, so no instance is reused
                    // across shows.
                    action.bsFactory.invoke()
                        .show(supportFragmentManager, action.tag)
                }
                is ViewRouter.EventTranslator.Action.ShowDialog -> {
                    // Same replace-by-tag rule as for bottom sheets, applied to dialogs.
                    supportFragmentManager.findFragmentByTag(action.tag)?.let { fragment ->
                        supportFragmentManager.beginTransaction().apply {
                            remove(fragment)
                            commitNow()
                        }
                    }

                    action.dialogFactory.invoke()
                        .show(supportFragmentManager, action.tag)
                }
                is ViewRouter.EventTranslator.Action.FinishActivity ->
                    finish()
                is ViewRouter.EventTranslator.Action.ShowToast ->
                    Toast.makeText(this, action.test.stringValue(this), if (action.durationLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
                is ViewRouter.EventTranslator.Action.ShowInAppNotification<*> -> {
                    // The notification is built against the window's decor view as its root, so it
                    // overlays the whole screen content.
                    action.notificationFactory.invoke(window.decorView as ViewGroup).show()
                }
                is ViewRouter.EventTranslator.Action.LocationProviderEnableRequest -> {
                    // Asks location settings to match a default request. If they don't and the
                    // failure is resolvable, the system resolution screen is started under
                    // LOCATION_REQUEST_CODE. A SendIntentException is ignored, as is any other
                    // kind of failure.
                    val locationRequest = LocationRequest.create()
                    val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
                    builder.setAlwaysShow(true)
                    val settingsClient = LocationServices.getSettingsClient(this)
                    settingsClient
                        .checkLocationSettings(builder.build())
                        .addOnFailureListener { exception ->
                            if (exception is ResolvableApiException) {
                                try {
                                    exception.startResolutionForResult(this, LOCATION_REQUEST_CODE)
                                } catch (sendEx: IntentSender.SendIntentException) {
                                }
                            }
                        }
                }
            }
        }

        // Each resume triggers a permission-state recheck, which also covers returning from the
        // app details settings opened in onRequestPermissionsResult.
        permissionsModel.sendRequest(PermissionsViewModel.Event.PermissionsStateChanged())

        app2AppSpeedtestPopupModel.visible.subscribeUntil(DisposalState.PAUSED) { visible ->
            val currentDialog = supportFragmentManager
                .findFragmentByTag(SPEEDTEST_LOCAL_DISCOVERY_BS_TAG) as? BottomSheetDialogFragment

            // Acts only when the fragment's presence disagrees with the flag: hidden with a sheet
            // showing dismisses it, and visible with none showing creates one. Repeated equal
            // values therefore do nothing.
            if (!visible && currentDialog != null)
                currentDialog.dismiss()
            else if (visible && currentDialog == null) {
                // showNow commits synchronously, so the next emission finds the fragment by its
                // tag.
                App2AppSpeedtestDiscoveryPopup
                    .newFragment()
                    .showNow(supportFragmentManager, SPEEDTEST_LOCAL_DISCOVERY_BS_TAG)
            }
        }
    }

    private fun setupTheme() {
        // Applies the theme model's current theme resource. This has to happen before the window
        // content is created for it to take effect.
        setTheme(themeModel.currentTheme.asCommon().resourceId)
    }

    private fun handleActivityRecreationRequests() {
        // The recreate-in-background events from the three models are merged, and take(1) lets
        // only the first one trigger a single recreate() for this instance.
        Observable.merge(
            themeModel.viewModelEvents(AppThemeModel.Action.RecreateActivityInBackgroundToChangeTheme::class.java, AndroidSchedulers.mainThread()),
            localeModel.viewModelEvents(AppLocalizationModel.Action.RecreateActivityInBackgroundToChangeLocale::class.java, AndroidSchedulers.mainThread()),
            windowModel.viewModelEvents(ActivityWindowModel.Action.RecreateActivityInBackgroundToChangeOrientation::class.java, AndroidSchedulers.mainThread())
        ).take(1)
            .subscribeUntil(DisposalState.DESTROYED) {
                recreate()
            }

        // An immediate restart finishes this instance without an exit animation (0, 0). It then
        // relaunches the same intent with a fade, and again only the first event counts.
        Observable.merge(
            themeModel.viewModelEvents(AppThemeModel.Action.RestartActivityImmediatellyToChangeTheme::class.java, AndroidSchedulers.mainThread()),
            localeModel.viewModelEvents(AppLocalizationModel.Action.RestartActivityImmediatellyToChangeLocale::class.java, AndroidSchedulers.mainThread()),
            windowModel.viewModelEvents(ActivityWindowModel.Action.RestartActivityImmediatellyToChangeOrientation::class.java, AndroidSchedulers.mainThread())
        ).take(1)
            .subscribeUntil(DisposalState.DESTROYED) {
                finish()
                overridePendingTransition(0, 0)
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
    }

    private fun handleWindowSettings() {
        // Adds or clears the keep-screen-on window flag each time the window model emits.
        windowModel.keepScreenOn()
            .subscribeUntil(DisposalState.DESTROYED) { keepScreenOn ->
                if (keepScreenOn) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                else window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
    }

    /**
     * Holds the rationale state of the first requested permission as read just before the request,
     * so onRequestPermissionsResult can compare it with the state after the answer.
     */
    private var permissionsRationale = true

    private fun checkPermissionCanBeRequested(vararg permissionsId: String): Boolean {
        return permissionsId.map {
            ActivityCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, it)
        }.any { it }
    }

    private fun handlePermissionsRequest() {
        permissionsModel.viewModelEvents(PermissionsViewModel.Action.PermissionRequest::class.java, AndroidSchedulers.mainThread())
            .subscribeUntil(DisposalState.DESTROYED) { request ->
                permissionsRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, request.permissionID[0])
                // Every listed permission is requested under one code. The rationale check above
                // reads index 0, so the list must not be empty.
                ActivityCompat.requestPermissions(this, request.permissionID.toTypedArray(), PERMISSION_REQUEST_CODE)
            }
    }

    companion object {
        /**
         * Separate request codes tell a permission result apart from a location-settings
         * resolution result.
         */
        private const val PERMISSION_REQUEST_CODE = 1
        private const val LOCATION_REQUEST_CODE = 2

        /**
         * Both the visibility subscription and the popup's showNow use this tag to find the
         * discovery sheet.
         */
        private const val SPEEDTEST_LOCAL_DISCOVERY_BS_TAG = "localSpeedtestDiscoveryBS"

        private const val EXTRA_DISABLE_STATUS_BAR_OVERLAY = "disable_status_bar_overlay"
    }

    /**
     * Only the first permission and first grant result are inspected, and requestCode is not
     * checked.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                permissionsModel.sendRequest(PermissionsViewModel.Event.PermissionsStateChanged())
            else if (grantResults[0] == PackageManager.PERMISSION_DENIED && permissions.isNotEmpty()) {
                // Trace: on a first denial the before-state is false and the after-state is true,
                // so nothing opens. On a later denial the before-state is true, so nothing opens.
                // With "don't ask again" both states are false, so the app details settings screen
                // opens.
                val fistDenied = permissionsRationale

                val doNotAskClicked = !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])

                if (!fistDenied && doNotAskClicked) {
                    val intent = Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        data = Uri.fromParts("package", packageName, null)
                    }

                    startActivity(intent)
                }
            }
        }
    }

    public fun setupFullscreen() {
        // The layout-stable and layout-fullscreen flags let content draw under the status bar; the
        // light-status-bar flag is added only when the windowLightStatusBar resource is true.
        var flags = 0
        flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        if (resources.getBoolean(R.bool.windowLightStatusBar)) {
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        window.decorView.systemUiVisibility = flags
    }

    public fun setupStatusBarOverlay(enabled: Boolean) {
        // When enabled, the status bar is white at alpha 0x21 (33 of 255); otherwise it is fully
        // transparent. The color is set only on API 21 and above.
        if (Build.VERSION.SDK_INT >= 21) window.statusBarColor = Color.argb(if (enabled) 0x21 else 0, 255, 255, 255)
    }

}
