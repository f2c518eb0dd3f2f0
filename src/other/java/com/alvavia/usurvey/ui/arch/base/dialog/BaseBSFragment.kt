/*
 * Bottom sheet dialog fragment base that builds its content through UnifiedView. onCreateView
 * calls createView, which must supply the view through one of the setView overloads, and
 * onViewCreated then calls prepareView. The private fields hold the pending view and its container
 * only while createView is running.
 */
package com.alvavia.usurvey.ui.arch.base.dialog

import android.app.Dialog
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alvavia.lib.unimvvm2.view.UnifiedView

abstract class BaseBSFragment : BottomSheetDialogFragment(), UnifiedView {

    override val layoutResId: Int = -1

    /**
     * Declared final so subclasses cannot replace the default bottom sheet dialog.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    private var temporaryView: View? = null
    private var temporaryParentView: ViewGroup? = null
    private var isCreatingView: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // remember container and set flag that we are creating view to prevent misuse
        temporaryParentView = container
        isCreatingView = true
        // start creation
        createView(savedInstanceState)
        isCreatingView = false

        // If createView never calls setView, null is returned, and Android then skips
        // onViewCreated and so prepareView.
        val view = temporaryView
        // Cleared so the fragment keeps no reference to the view between creations.
        temporaryView = null
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prepareView(savedInstanceState)
    }

    override fun setView(view: View) {
        // Outside createView the container is unknown and a view set here would never be returned.
        if (!isCreatingView)
            throw IllegalStateException("This method can be called only from createView()")
        temporaryView = view
    }

    override fun setView(layoutId: Int) {
        if (!isCreatingView)
            throw IllegalStateException("This method can be called only from createView()")
        // attachToRoot is false because the container only supplies layout params, and the
        // fragment manager attaches the returned view itself.
        temporaryView = LayoutInflater.from(requireContext()).inflate(layoutId, temporaryParentView, false)
    }


}
