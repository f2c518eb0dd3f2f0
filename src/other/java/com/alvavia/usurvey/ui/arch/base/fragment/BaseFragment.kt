/*
 * Base for screens that build their view in createView through setView, then run prepareView,
 * optional toolbar binding and an optional options menu. onCreateView opens a short window in
 * which setView is allowed, keeps the result temporarily and hands it to the framework.
 * onViewCreated then prepares the view and attaches the toolbar to an AppCompatActivity host when
 * needed.
 */
package com.alvavia.usurvey.ui.arch.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.alvavia.lib.unimvvm2.view.UnifiedView
import com.alvavia.usurvey.ui.arch.base.OptionMenuScreen
import com.alvavia.usurvey.ui.arch.base.ToolbarScreen
import com.alvavia.usurvey.ui.arch.base.ToolbarSearchScreen
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein

abstract class BaseFragment : Fragment(), KodeinAware, ToolbarScreen, UnifiedView, OptionMenuScreen {

    override val kodein: Kodein by closestKodein()


    // region UnifiedView

    open val overrideExistingToolbar: Boolean = false

    /**
     * True only while onCreateView runs createView; both setView overloads throw outside that
     * window.
     */
    private var isCreatingView: Boolean = false
    /**
     * Holds the view passed to setView until onCreateView returns it, after which it is cleared.
     */
    private var temporaryView: View? = null

    // parent used by setView(layoutId) when inflating the layout
    private var temporaryParentView: ViewGroup? = null

    override val layoutResId: Int = -1


    override fun setView(view: View) {
        if (!isCreatingView) throw IllegalStateException("This method can be called only from createView()")

        temporaryView = view
    }

    override fun setView(layoutId: Int) {
        if (!isCreatingView) throw IllegalStateException("This method can be called only from createView()")

        // Do not attach view to parent, the system will do it.
        temporaryView = LayoutInflater.from(requireContext()).inflate(layoutId, temporaryParentView, false)
    }

    // endregion

    // region ToolbarScreen

    final override var toolbar: Toolbar? = null

    /**
     * If set to any non-zero value, the options menu is enabled and inflated from this resource.
     */
    override val toolbarMenuResId: Int
        get() = 0

    // endregion

    // region Fragment callbacks

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Needed so the framework calls onCreateOptionsMenu for this fragment.
        if (toolbarMenuResId != 0) setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Kept so setView(layoutId) inflates with layout params from the container without
        // attaching to it.
        temporaryParentView = container
        isCreatingView = true
        createView(savedInstanceState)
        isCreatingView = false

        // If createView never called setView this returns null, so the fragment has no view and
        // onViewCreated is not called.
        return temporaryView.also { temporaryView = null }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prepareView(savedInstanceState)

        (activity as? AppCompatActivity)?.let { activity ->
            if (activity.supportActionBar == null || overrideExistingToolbar)
                // Binds only when the host has no support action bar yet, or a subclass sets
                // overrideExistingToolbar to replace it.
                bindToolbarToActivity(activity, view as? ViewGroup?)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (toolbarMenuResId != 0) {
            inflater.inflate(toolbarMenuResId, menu)
            // Inside apply, this is the context, but inside also it is the fragment, so the search
            // check tests whether the fragment implements ToolbarSearchScreen.
            requireContext()
                    .apply { applyIconTint(this, menu) }
                    .also { if (this is ToolbarSearchScreen) setupToolbarSearch(menu) }
            // onMenuCreated returns a function, which is then invoked with the inflated menu.
            onMenuCreated()(menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The home (up) item acts as back; returning true marks it handled.
                activity?.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // endregion

    fun requireActionBar(): ActionBar {
        // Throws IllegalStateException when the host is not an AppCompatActivity or has no support
        // action bar.
        return checkNotNull((activity as? AppCompatActivity)?.supportActionBar)
    }

}
