/*
 * Base fragment that inflates its layout and optional menu from BaseLayoutView values. It installs
 * an optional toolbar as the host activity's action bar and ties Rx subscriptions to the view's
 * lifetime. Subclasses supply layoutResourceId and may override menuResource, toolbar and
 * setupActionBar. onAttach enables the options menu so that onCreateOptionsMenu later inflates it,
 * and onDestroyView disposes everything registered through disposeWithView.
 */
package com.alvavia.common.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alvavia.common.ui.base.BaseView
import com.alvavia.common.ui.base.iface.FragmentView
import com.alvavia.common.ui.base.utils.BaseLayoutView
import com.alvavia.common.ui.base.utils.BaseViewShared
import io.reactivex.disposables.CompositeDisposable

abstract class BaseFragment : Fragment(),
    BaseViewShared,
    BaseLayoutView,
    FragmentView {

    override val menuResource: Int = BaseView.NO_MENU

    /**
     * checkNotNull throws IllegalStateException when the fragment is not attached to a context.
     */
    override val viewContext: Context get() = checkNotNull(context)

    override val fragManager: FragmentManager get() = checkNotNull(fragmentManager)

    override val childFragManager: FragmentManager get() = childFragmentManager

    open override var viewDisposable: CompositeDisposable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // setup options menu
        if (menuResource != BaseView.NO_MENU) {
            // Without this call the framework never invokes onCreateOptionsMenu, so the menu would
            // not be inflated.
            setHasOptionsMenu(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutResourceId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setup action bar
        if (toolbar != null) {
            // When a toolbar is given, the host context must be an AppCompatActivity, or this cast
            // throws.
            val activity = context as AppCompatActivity
            activity.setSupportActionBar(toolbar)
            val actionBar = checkNotNull(activity.supportActionBar)
            setupActionBar(actionBar)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resetting to null matters because a disposed CompositeDisposable disposes anything added
        // later. This way disposeWithView creates a fresh one for the next view.
        viewDisposable?.dispose()
        viewDisposable = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // inflate options menu
        if (menuResource != BaseView.NO_MENU) {
            inflater.inflate(menuResource, menu)
        }

    }

    open val toolbar: Toolbar? = null

    /**
     * Setup action bar
     *
     * @param actionBar Action bar
     */
    open fun setupActionBar(actionBar: ActionBar) {}

    open fun setupActionBar() {
        // Unlike onViewCreated, this skips a host that is not an AppCompatActivity instead of
        // failing.
        val activity = context as? AppCompatActivity
        if (activity != null) {
            val actionBar = checkNotNull(activity.supportActionBar)
            setupActionBar(actionBar)
        }
    }

    protected fun Intent.thenStartActivity() {
        startActivity(this)
    }

    protected fun Intent.thenStartActivityForResult(requestCode: Int) {
        startActivityForResult(this, requestCode)
    }

    fun replaceFragment(viewId: Int, fragment: Fragment, checkType: Boolean = true) {
        if (checkType) {
            // With checkType on, a container that already holds a fragment of the same class is
            // left alone, so that instance and its state are kept.
            if (childFragmentManager.findFragmentById(viewId)?.javaClass == fragment.javaClass) {
                return
            }
        }
        childFragmentManager
            .beginTransaction()
            .replace(viewId, fragment)
            .commit()
    }

}
