/*
 * Plain dialog fragment base with the same view life cycle as the bottom sheet base. onCreateView
 * opens a window in which setView may be called, runs createView, then returns whatever view was
 * set. prepareView runs afterwards in onViewCreated.
 */
package com.alvavia.usurvey.ui.arch.base.dialog

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alvavia.lib.unimvvm2.view.UnifiedView

/**
 * Dialog fragment whose content view is built through [UnifiedView.createView].
 */
abstract class BaseCustomDialogFragment : DialogFragment(), UnifiedView {

    override val layoutResId: Int = -1

    /**
     * Final, so every subclass shows the standard DialogFragment dialog.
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
        // Both setView overloads throw IllegalStateException unless this flag is true.
        isCreatingView = true
        // start creation
        createView(savedInstanceState)
        isCreatingView = false

        // A null result, from createView never calling setView, means no content view and no
        // prepareView call.
        val view = temporaryView
        // Reset so a later onCreateView starts empty and the old view is not retained.
        temporaryView = null
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prepareView(savedInstanceState)
    }

    override fun setView(view: View) {
        if (!isCreatingView)
            throw IllegalStateException("This method can be called only from createView()")
        temporaryView = view
    }

    override fun setView(layoutId: Int) {
        if (!isCreatingView)
            throw IllegalStateException("This method can be called only from createView()")
        // The parent is passed only for layout params, since attachToRoot is false.
        temporaryView = LayoutInflater.from(requireContext()).inflate(layoutId, temporaryParentView, false)
    }


}
