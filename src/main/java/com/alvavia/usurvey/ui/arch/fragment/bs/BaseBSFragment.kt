/*
 * Base bottom-sheet dialog fragment that gets its content view through createView() rather than a
 * layout id: onCreateView opens a short window in which setView may store a view or inflate a
 * layout, then returns that view. Dependencies come from the closest Kodein DI container. Each
 * resume reports analyticsScreen to analytics together with the runtime class name.
 */
package com.alvavia.usurvey.ui.arch.fragment.bs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alvavia.lib.unimvvm2.view.UnifiedView
import com.alvavia.usurvey.analytics.Analytics
import com.alvavia.usurvey.analytics.AnalyticsAppScreen
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance

abstract class BaseBSFragment : BottomSheetDialogFragment(), DIAware, UnifiedView {

    override val di: DI by closestDI()

    /**
     * True only while createView() runs inside onCreateView; both setView overloads throw outside
     * that window.
     */
    private var isCreatingView: Boolean = false

    /**
     * Passed as the parent to inflate with attachToRoot false, so root layout params resolve
     * against the container without attaching the view.
     */
    private var temporaryParentView: ViewGroup? = null

    private var temporaryView: View? = null

    /**
     * Fixed at -1 and final, so subclasses cannot supply a layout id here and must call setView
     * from createView().
     */
    final override val layoutResId: Int = -1

    protected open val analyticsScreen: AnalyticsAppScreen = AnalyticsAppScreen.NOT_TRACKED

    protected val analytics: Analytics by instance()

    override fun setView(view: View) {
        if (!isCreatingView) {
            throw IllegalStateException("This method can be called only from createView()")
        }
        temporaryView = view
    }

    override fun setView(layoutId: Int) {
        if (!isCreatingView) {
            throw IllegalStateException("This method can be called only from createView()")
        }
        temporaryView = LayoutInflater.from(requireContext())
            .inflate(layoutId, temporaryParentView, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        temporaryParentView = container
        isCreatingView = true
        createView(savedInstanceState)
        isCreatingView = false
        // Returns null if createView() never called setView; otherwise hands the view over and
        // clears the field so the fragment keeps no reference.
        return temporaryView.also { temporaryView = null }
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        // Subclasses that do not override analyticsScreen report NOT_TRACKED.
        analytics.setScreen(analyticsScreen, javaClass.simpleName)
    }

}
