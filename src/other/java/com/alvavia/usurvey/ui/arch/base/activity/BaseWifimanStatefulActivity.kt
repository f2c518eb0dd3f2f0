/*
 * Provides a base activity that wires six shared view models into the screen lifecycle: routing,
 * theme, locale, sync, window and permissions. onCreate binds all of them, applies the theme, and
 * subscribes to window, permission and recreation events until destroy. onDestroy unbinds the same
 * set. Each onResume subscribes to routing actions until pause, so navigation only runs while the
 * screen is in the foreground. Permission requests come from the permissions model, and their
 * results are fed back to it. A permanent denial opens the app's system settings page.
 */
package com.alvavia.usurvey.ui.arch.base.activity

import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.WindowManager

import androidx.core.app.ActivityCompat

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.alvavia.lib.unimvvm2.kodein.viewModel
import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel
import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.ui.locale.LocaleManager
import com.alvavia.usurvey.model.ui.state.ScreenOrientation
import com.alvavia.usurvey.model.ui.theme.Theme
import com.alvavia.usurvey.ui.arch.base.DisposalState
import com.alvavia.usurvey.ui.arch.base.activity.localized.AppLocalizationModel
import com.alvavia.usurvey.ui.arch.base.activity.themed.AppThemeModel
import com.alvavia.usurvey.ui.arch.permission.PermissionsViewModel
import com.alvavia.usurvey.ui.arch.routing.ActivityRouter
import com.alvavia.usurvey.ui.arch.routing.ActivityRoutingProvider
import com.alvavia.usurvey.ui.arch.routing.DefaultActivityRoutingModel
import com.alvavia.usurvey.ui.arch.sync.ActivitySynchronizerModel
import com.alvavia.usurvey.ui.arch.sync.DefaultActivitySyncModel
import com.alvavia.usurvey.ui.arch.window.ActivityWindowModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

/**
 * Subclasses supply their own screen view model through VM and inherit every binding below.
 */
abstract class BaseWifimanStatefulActivity<VM : SealedViewModel<*, *>> : BaseStatefulActivity<VM>() {

    /**
     * Orientation is read from the window model, so it follows that model's current value rather
     * than a fixed setting.
     */
    override val orientation: ScreenOrientation get() = windowModel.screenOrientation

    /**
     * This is typed as the ActivityRoutingProvider interface, so bind and unbind need a safe cast
     * and are skipped if an override returns a non-SealedViewModel provider.
     */
    open val activityRoutingModel: ActivityRoutingProvider by viewModel<DefaultActivityRoutingModel>()
    open val themeModel: AppThemeModel by viewModel<AppThemeModel>()
    open val localeModel: AppLocalizationModel by viewModel<AppLocalizationModel>()
    open val synchronizerModel: ActivitySynchronizerModel by viewModel<DefaultActivitySyncModel>()
    open val windowModel: ActivityWindowModel by viewModel<ActivityWindowModel>()
    open val permissionsModel: PermissionsViewModel by viewModel<PermissionsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        (activityRoutingModel as? SealedViewModel<*, *>)?.let { bindToViewModel(it) }
        bindToViewModel(themeModel)
        bindToViewModel(localeModel)
        bindToViewModel(synchronizerModel)
        bindToViewModel(windowModel)
        bindToViewModel(permissionsModel)
        setupTheme()
        // super.onCreate runs after setTheme, so the chosen style is in place before any subclass
        // inflates its layout.
        super.onCreate(savedInstanceState)
        handleWindowSettings()
        handlePermissionsRequest()
        handleActivityRecreationRequests()
    }

    override fun onDestroy() {
        (activityRoutingModel as? SealedViewModel<*, *>)?.let { unbindFromViewModel(it) }
        unbindFromViewModel(themeModel)
        unbindFromViewModel(localeModel)
        unbindFromViewModel(synchronizerModel)
        unbindFromViewModel(windowModel)
        unbindFromViewModel(permissionsModel)
        super.onDestroy()
    }

    override fun attachBaseContext(base: Context) {
        // The base context is wrapped before any resources load, so strings and layouts resolve in
        // the locale chosen through LocaleManager.
        super.attachBaseContext(LocaleManager.getInstance(base).toLocalizedContext(base))
    }

    override fun onResume() {
        super.onResume()
        // The subscription is disposed at PAUSED, so it is recreated on every resume.
        // throttleFirst passes the first action and drops others for 500 ms. For example, taps at
        // 0 ms and 300 ms start one activity, while a tap at 600 ms starts another.
        activityRoutingModel.observeIntents(this)
            .throttleFirst(ROUTING_EVENTS_THROTTLE_FIRST_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            .subscribeUntil(DisposalState.PAUSED) {
                when (it) {
                    is ActivityRouter.EventTranslator.Action.IntentBundle -> {
                        startActivity(it.intent)
                        // The transition is overridden only when an animation is given; a missing
                        // side becomes 0, meaning no animation for it.
                        if (it.enterAnim != null || it.exitAnim != null) {
                            overridePendingTransition(it.enterAnim ?: 0, it.exitAnim ?: 0)
                        }
                    }
                    is ActivityRouter.EventTranslator.Action.LocationEnableRequest -> {
                        val locationRequest = LocationRequest.create() //standard GMS LocationRequest
                        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
                        // setAlwaysShow(true) asks the settings dialog to appear even when
                        // location was previously declined.
                        builder.setAlwaysShow(true)

                        LocationServices.getSettingsClient(this)
                            .checkLocationSettings(builder.build())
                            .addOnFailureListener { ex ->
                                if (ex is ResolvableApiException) {
                                    try {
                                        // A resolvable failure shows the system dialog, and its
                                        // result arrives under LOCATION_REQUEST_CODE. Failures
                                        // that are not resolvable cause no action here.
                                        ex.startResolutionForResult(this, LOCATION_REQUEST_CODE)
                                    } catch (sendEx: IntentSender.SendIntentException) {
                                    }
                                }
                            }
                    }
                    is ActivityRouter.EventTranslator.Action.CloseView -> {
                        this.finish()
                    }

                }
            }
        // Telling the permissions model on every resume lets it re-check grants, for example after
        // the user returns from the settings page.
        permissionsModel.dispatchToViewModel(PermissionsViewModel.Event.PermissionsStateChanged())
    }

    /**
     * Only Theme.DEFAULT exists in this when, so every theme maps to one style; subclasses may
     * override to add styles.
     */
    protected open fun getThemeResourceFor(theme: Theme, isDark: Boolean): Int = when (theme) {
        Theme.DEFAULT -> R.style.Theme_Wifiman_Default
    }

    /**
     * Only the night bits of uiMode are compared, so other mode flags do not affect the result.
     */
    private fun isUiInDarkMode() = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    private fun setupTheme() {
        val currentTheme = themeModel.currentTheme
        val darkMode = isUiInDarkMode()
        setTheme(getThemeResourceFor(currentTheme, darkMode)) // call should be before any setContentView()
    }

    private fun handleActivityRecreationRequests() {
        // The three models' recreate events are merged, and take(1) makes only the first one call
        // recreate(). The new instance subscribes again in its own onCreate.
        Observable
            .merge(
                themeModel.observeEvent<AppThemeModel.Action.RecreateActivityInBackgroundToChangeTheme>(AndroidSchedulers.mainThread()),
                localeModel.observeEvent<AppLocalizationModel.Action.RecreateActivityInBackgroundToChangeLocale>(AndroidSchedulers.mainThread()),
                windowModel.observeEvent<ActivityWindowModel.Action.RecreateActivityInBackgroundToChangeOrientation>(AndroidSchedulers.mainThread())
            )
            .take(1)
            .subscribeUntil(DisposalState.DESTROYED) { recreate() }

        Observable
            .merge(
                themeModel.observeEvent<AppThemeModel.Action.RestartActivityImmediatellyToChangeTheme>(AndroidSchedulers.mainThread()),
                localeModel.observeEvent<AppLocalizationModel.Action.RestartActivityImmediatellyToChangeLocale>(AndroidSchedulers.mainThread()),
                windowModel.observeEvent<ActivityWindowModel.Action.RestartActivityImmediatellyToChangeOrientation>(AndroidSchedulers.mainThread())
            )
            .take(1)
            .subscribeUntil(DisposalState.DESTROYED) {
                // The screen restarts with the same intent. The first override suppresses the
                // closing animation, and the second fades the new instance in.
                finish()
                overridePendingTransition(0, 0)
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
    }

    private fun handleWindowSettings() {
        // The window flag follows each emitted value, adding or clearing keep-screen-on for the
        // life of the activity.
        windowModel
            .keepScreenOn()
            .subscribeUntil(DisposalState.DESTROYED) { keepScreenOn ->
                if (keepScreenOn) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }
    }

    private fun checkPermissionCanBeRequested(vararg permissionsId: String): Boolean {
        val permissionsCanBeRequested = permissionsId.map {
            ActivityCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, it)
        }
        return permissionsCanBeRequested.find { it } ?: false
    }

    /**
     * This holds whether a rationale would have been shown just before the last request, and is
     * compared with the state after the result arrives.
     */
    private var permissionsRationale = true

    private fun handlePermissionsRequest() {
        permissionsModel
            .observeEvent<PermissionsViewModel.Action.PermissionRequest>(AndroidSchedulers.mainThread())
            .subscribeUntil(DisposalState.DESTROYED) {
                // Only the first permission in the request is checked for rationale.
                permissionsRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, it.permissionID[0])
                ActivityCompat.requestPermissions(this, it.permissionID.toTypedArray(), PERMISSION_REQUEST_CODE)
            }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Android delivers empty grantResults when the request is interrupted, so nothing is
        // dispatched then; only the first result is examined.
        if (grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionsModel.dispatchToViewModel(PermissionsViewModel.Event.PermissionsStateChanged())
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED && permissions.isNotEmpty()) {
                val shouldShowRequestPermissionRationaleAfter = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])
                // The settings page opens only if rationale was false both before and after the
                // denial, which Android reports when it will no longer show the request dialog. A
                // denial that turns rationale from false to true does not open settings.
                if (!permissionsRationale && !shouldShowRequestPermissionRationaleAfter) {
                    val intent = Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        data = Uri.fromParts("package", packageName, null)
                    }
                    startActivity(intent)
                }
            }
        }
    }

    companion object {
        /**
         * The request codes separate permission results from location settings results in the
         * activity callbacks.
         */
        private const val ROUTING_EVENTS_THROTTLE_FIRST_TIMEOUT_MILLIS = 500L
        private const val PERMISSION_REQUEST_CODE = 1
        private const val LOCATION_REQUEST_CODE = 2
    }

}
