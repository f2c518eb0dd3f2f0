/*
 * Base dialog fragment that inflates its content from layoutResId and resolves dependencies from
 * the nearest DI container.
 */
package com.alvavia.usurvey.ui.arch.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.alvavia.lib.unimvvm2.view.UnifiedView
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI

abstract class BaseDialogFragment() : DialogFragment(), DIAware, UnifiedView {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutResId, container, false)
    }

    override val di: DI by closestDI(this)
    /**
     * Both setView overloads do nothing, so the layout comes only from onCreateView.
     */
    override fun setView(layoutId: Int) {}
    override fun setView(view: View) {}

    companion object {
        private const val DIALOG_WIDTH_RATIO = 0.8
    }
}
