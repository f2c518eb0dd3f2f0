/*
 * Base activity that shows a View built in code instead of an XML layout. After the view is
 * created it applies the orientation policy the subclass chooses. It also clears focus when a
 * touch starts outside the focused view. Back presses are offered first to the fragments, then to
 * the activity itself, before the default handling runs.
 */
package com.alvavia.usurvey.ui.arch.activity

import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import com.alvavia.lib.unimvvm2.view.UnifiedView
import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.ui.arch.BackButtonOverrideMixin
import com.alvavia.usurvey.ui.arch.window.ScreenOrientation
import com.alvavia.usurvey.ui.util.activity.lockLandscapeOrientation
import com.alvavia.usurvey.ui.util.activity.lockOrientationChanges
import com.alvavia.usurvey.ui.util.activity.lockPortraitOrientation
import com.alvavia.usurvey.ui.util.activity.unlockOrientationChanges
import timber.log.Timber

abstract class BaseActivity : AppCompatActivity(), UnifiedView {

    override val layoutResId: Int = View.NO_ID

    open val removeFocusOnTouchOutside: Boolean = true
    open val orientation: ScreenOrientation
        get() = ScreenOrientation.ENABLED

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createView(savedInstanceState)
        handleOrientationChangeMode()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN is checked, so a gesture that starts inside the focused view keeps
        // focus. The visible rectangle is in screen coordinates, which matches rawX and rawY. For
        // example, with a field at (0,100)-(500,200), a tap at (250,400) clears focus, and the
        // event is still dispatched normally.
        if (removeFocusOnTouchOutside && ev != null && ev.action == MotionEvent.ACTION_DOWN && currentFocus != null) {
            val outRect = Rect().apply { currentFocus?.getGlobalVisibleRect(this) }
            if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                currentFocus?.clearFocus()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    protected open fun handleOrientationChangeMode() {
        Timber.v(Logging.withTreadPrefix("Activity orientation set to $orientation"))
        when (orientation) {
            ScreenOrientation.PORTAIT -> lockPortraitOrientation()
            ScreenOrientation.LANDSCAPE -> lockLandscapeOrientation()
            ScreenOrientation.LOCKED -> lockOrientationChanges()
            ScreenOrientation.ENABLED -> unlockOrientationChanges()
        }
    }

    final override fun setView(layoutId: Int) {
        // Layout ids are rejected, so views must be passed through the View overload.
        throw IllegalStateException("dont use xml layout in this project")
    }

    override fun setView(view: View) {
        setContentView(view)
    }

    final override fun onBackPressed() {
        // any stops at the first fragment whose onOverrideBackPressed returns true. The remaining
        // fragments and the activity are then never asked.
        if (supportFragmentManager.fragments.any { it is BackButtonOverrideMixin && it.onOverrideBackPressed() }) return
        if (this is BackButtonOverrideMixin && onOverrideBackPressed()) return
        super.onBackPressed()
    }

}
