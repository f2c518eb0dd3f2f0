/*
 * Connects a SearchView placed in a toolbar menu to two query callbacks that a screen can
 * override, and both callbacks return false by default. Callers pass the inflated menu to
 * setupToolbarSearch, which finds the item by menuItemId and installs a listener that forwards
 * each text change and each submit.
 */
package com.alvavia.usurvey.ui.arch

import android.view.Menu
import androidx.annotation.IdRes
import androidx.appcompat.widget.SearchView
import com.alvavia.usurvey.ui.view.staticViewId

interface ToolbarSearchScreen {

    @get:IdRes
    val menuItemId: Int
        get() = staticViewId("search")

    fun onSearchQuerySubmitted(query: String): Boolean {
        return false
    }

    fun onSearchQueryChanged(newText: String): Boolean {
        return false
    }

    fun setupSearchView(view: SearchView) {
        view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                return this@ToolbarSearchScreen.onSearchQueryChanged(newText)
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                return this@ToolbarSearchScreen.onSearchQuerySubmitted(query)
            }
        })
    }

    /**
     * Does nothing when no item has menuItemId or when the item's action view is not a SearchView,
     * so calling it on a menu without search is harmless.
     */
    fun setupToolbarSearch(menu: Menu) {
        (menu.findItem(menuItemId)?.actionView as? SearchView)?.let { setupSearchView(it) }
    }

}
