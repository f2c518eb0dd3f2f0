/*
 * Base fragment that lets subclasses build their view through createView() and setView() instead
 * of returning it from onCreateView. It also logs every lifecycle step and reports the screen to
 * analytics on each resume. onCreateView opens a short window in which setView may be called and
 * keeps the parent container for inflation. It then returns whatever view was set. A
 * window-background flag, kept across recreation through the instance state bundle, makes that
 * view paint the theme's window background colour. The fragment also offers a write-only status
 * bar text colour and a fade-out exit when its parent fragment is being removed.
 */
package com.alvavia.usurvey.ui.arch.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.alvavia.lib.unimvvm2.view.UnifiedView
import com.alvavia.usurvey.analytics.Analytics
import com.alvavia.usurvey.analytics.AnalyticsAppScreen
import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.toColorInt
import com.alvavia.usurvey.ui.resources.AppTheme
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance
import timber.log.Timber

abstract class BaseFragment : Fragment(), DIAware, UnifiedView {

    /**
     * True only while onCreateView is running createView(); both setView overloads throw outside
     * that window.
     */
    private var isCreatingView = false
    /**
     * Both fields are handed from onCreateView to setView and back; temporaryView is cleared once
     * returned, so the fragment holds no reference to it.
     */
    private var temporaryParentView: ViewGroup? = null
    private var temporaryView: View? = null

    override val di by closestDI()

    override val layoutResId = -1

    /**
     * Subclasses override this to be tracked; the default value is still passed to analytics on
     * every resume.
     */
    protected open val analyticsScreen: AnalyticsAppScreen = AnalyticsAppScreen.NOT_TRACKED
    protected val analytics: Analytics by instance()

    override fun setView(view: View) {
        if (!isCreatingView) {
            throw IllegalStateException("This method can be called only from createView()")
        }
        this.temporaryView = view
    }

    override fun setView(@LayoutRes viewRes: Int) {
        if (!isCreatingView) {
            throw IllegalStateException("This method can be called only from createView()")
        }
        // The container supplies layout params, but attachToRoot is false because the returned
        // view is attached by the fragment manager.
        this.temporaryView = LayoutInflater
            .from(requireContext())
            .inflate(viewRes, temporaryParentView, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logLifecycleEvent(Lifecycle.Event.ON_CREATE)
        // On first creation the bundle is null and the flag stays false; after recreation the
        // saved value comes back.
        savedInstanceState?.also {
            hasWindowBackground = it.getBoolean(STATE_HAS_WINDOW_BACKGROUND, false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_HAS_WINDOW_BACKGROUND, hasWindowBackground)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.temporaryParentView = container
        // If createView() never calls setView, the returned view is null.
        isCreatingView = true
        createView(savedInstanceState)
        isCreatingView = false
        val view = this.temporaryView
        this.temporaryView = null
        if (hasWindowBackground && view != null) {
            view.setBackgroundColor(AppTheme.Color.WINDOW_BACKGROUND.asCommon().toColorInt(requireContext()))
        }
        return view
    }

    /**
     * Read only in onCreateView, so setting it affects views created afterwards, not one already
     * returned.
     */
    private var hasWindowBackground = false

    fun setHasWindowBackground() {
        hasWindowBackground = true
    }

    /**
     * Write-only: reading the property throws IllegalAccessException.
     */
    open var statusBarTextColor: StatusBarTextColor
        get() = throw IllegalAccessException("Not supported")
        set(color) {
            updateStatusBarTextColor(color)
        }

    private fun updateStatusBarTextColor(color: StatusBarTextColor) {
        // Does nothing while the fragment has no activity.
        activity?.window?.also { window ->
            window.decorView.systemUiVisibility = SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or SYSTEM_UI_FLAG_LAYOUT_STABLE
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M); on older versions DARK
            // has the same effect as any other colour.
            if (color == StatusBarTextColor.DARK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return when {
            // A child leaving because its parent is being removed fades out instead of using its
            // own exit animation; entering and other cases use the default.
            !enter && parentFragment != null && parentFragment?.isRemoving ?: false ->
                AnimationUtils.loadAnimation(this.context, R.anim.fade_out)
            else ->
                super.onCreateAnimation(transit, enter, nextAnim)
        }
    }

    override fun onStart() {
        super.onStart()
        logLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        logLifecycleEvent(Lifecycle.Event.ON_RESUME)
        // The class's simple name goes with the screen, so each subclass is reported separately.
        analytics.setScreen(analyticsScreen, javaClass.simpleName)
    }

    override fun onPause() {
        super.onPause()
        logLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    override fun onStop() {
        super.onStop()
        logLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    override fun onDestroy() {
        super.onDestroy()
        logLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    private fun logLifecycleEvent(event: Lifecycle.Event) {
        Timber.v(Logging.withTreadPrefix("Lifecycle [${javaClass.simpleName}] - ${event.name}"))
    }

    companion object {

        private const val STATE_HAS_WINDOW_BACKGROUND = "has_window_background"
    }
}
